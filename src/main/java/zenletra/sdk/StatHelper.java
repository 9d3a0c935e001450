package zenletra.sdk;

import android.content.Context;

import unnamed.Analytics;

/**
 * Usage events of the WeChat/QQ module, counted through the app's analytics (no upload of its
 * own).
 */
public class StatHelper {

    public enum Event {
        ZENLETRA_SDK_SCAN_WX("sdk_scan_wx"),
        ZENLETRA_SDK_SCAN_QQ("sdk_scan_qq"),
        ZENLETRA_SDK_SCAN_CLUSTER("sdk_scan_cluster"),
        ZENLETRA_SDK_DELETE_WX("sdk_delete_wx"),
        ZENLETRA_SDK_DELETE_QQ("sdk_delete_qq");

        public final String id;

        Event(String id) {
            this.id = id;
        }
    }

    public static void onEvent(Context context, String eventId) {
        Analytics.getInstance().onEvent("zenletra", eventId);
    }

    /** Events go out with the app's analytics; there is nothing of the module's own to send. */
    public static void upload(Context context) {
        Log2.log(2, "upload statistics");
    }
}
