package unnamed;

/**
 * Receives the anti-cheating signals the first time each is seen on this device. DEFAULT only
 * logs them; there is no shield server.
 */
public class ShieldReporter {
    public static final ShieldReporter DEFAULT = new ShieldReporter();

    private void log(String signal) {
        Logger2.debug("ShieldAdManager", "cheat signal: " + signal);
    }

    public void reportNoSimCard() {
        log("no_sim");
    }

    public void reportADBEnabled() {
        log("adb");
    }

    public void reportRooted() {
        log("root");
    }

    public void reportAccessibilityEnabled() {
        log("accessibility");
    }

    public void reportLearnAppInstalled() {
        log("learn_app");
    }

    public void reportPrivacyClicked() {
        log("privacy_clicked");
    }

    public void reportFeedbackClicked() {
        log("feedback_clicked");
    }
}
