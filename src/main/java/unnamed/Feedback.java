package unnamed;

/**
 * Result of the install-guide feedback a red-envelope task screen receives; null when the user
 * left the guide without one.
 */
public class Feedback {
}
