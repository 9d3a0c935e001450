// Stand-in for the AppLog SDK (not served): SDK-wide log and event-verify calls.
package unnamed;

import org.json.JSONObject;

public class AppLogHelper {
    public static void log(String message, Throwable error) {
        TeaLog.log(message, error);
    }

    /** Without the event-verify tool linked this only logs the request. */
    public static void verifyEvent(JSONObject event, String tag) {
        TeaLog.log("verify event " + tag + (event == null ? "" : " " + event), null);
    }
}
