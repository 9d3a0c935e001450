/*
 * Abstract step that keeps the SplashPrivacyHelper it was built with and leaves execute to
 * subclasses.
 */
package unnamed;

public abstract class BaseStep {
    public final SplashPrivacyHelper listener;

    public BaseStep(SplashPrivacyHelper splashPrivacyHelperVar) {
        listener = splashPrivacyHelperVar;
    }

    public abstract void execute();
}
