package unnamed;

/**
 * Result a red-envelope task screen receives in onFeedbackResult: a pickup's result (DelayedTask);
 * null when the user left the install guide without one.
 */
public class Feedback {
}
