package unnamed;

/**
 * Holds the state of one highlight guide for GuideDialogFragment; the fragment only keeps it for
 * its lifetime.
 */
public class GuideController {
}
