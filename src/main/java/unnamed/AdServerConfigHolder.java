package unnamed;

/**
 * The ad config server the host uses, and the names of the requests made to it. An empty url
 * (the default) means no request is made.
 */
public final class AdServerConfigHolder {
    /** Feedback of pending config items sent without a user token. */
    public static final String KEY_AD_FEEDBACK_WITHOUT_TOKEN = "ad_feedback_without_token";

    public static UploadConfig serverConfig = new UploadConfig("");

    private AdServerConfigHolder() {
    }
}
