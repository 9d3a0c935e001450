/*
 * Holds static crash-report settings and turns a scan manager's exception into an error report.
 * The report key is built from the manager kind and the what and error codes. A null manager skips
 * reporting, and any failure while reporting is printed and swallowed.
 */
package unnamed;

import zenletra.sdk.ErrorKeys;
import zenletra.sdk.ErrorReporter;
import zenletra.sdk.Log2;
import zenletra.sdk.QqCleaner;
import zenletra.sdk.SdkContext;

public final class CrashReporter {

    public static boolean enabled = true;
    public static boolean reportEnabled = true;

    public static String locale = "zh_CN";
    public static String localeTag;
    public static String suffix = "";
    public static boolean debugMode;

    public static int errorCount;

    public static void reportException(ScanManager manager, int what, int error, Throwable throwable) {
        if (manager == null) return;
        try {
            Log2.log(1, "handleException: " + throwable.getStackTrace());
            // A QqCleaner manager gets the qq_ prefix; any other manager gets wx_.
            String prefix = !(manager instanceof QqCleaner) ? "wx_" : "qq_";
            String key = ErrorKeys.build(prefix, what, error);
            ErrorReporter.report(SdkContext.getContext(), key, throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
