/*
 * Holds a list of event listeners and, when constructed, registers an APK download listener with
 * DownloadUtils for the app id of the shared AdSdkInitializer, built from its converter and this
 * manager's callback.
 */
package unnamed;

import com.ak.torch.shell.download.DownloadUtils;

import java.util.Vector;

/**
 * 广告sdk管理器
 */
public class AdSdkManager2 {
    public Vector<Listener> listeners = new Vector<Listener>();

    public static AdSdkManager2 instance;


    public DownloadCallback callback = new DownloadCallback() {

    };

    public AdSdkManager2() {

        AdSdkInitializer sdk = AdSdkInitializer.Holder.instance;
        AdStrategy ua = sdk.createConverter();
        sdk.getAppId();

        // The converter must be an AdSdkManager.DefaultAdStrategy, or the cast throws
        // ClassCastException.
        DownloadUtils.setAPKListener(AppUtils2.application, sdk.getAppId(),
                new ApkDownloadListener((AdSdkManager.DefaultAdStrategy) ua, callback));
    }



    public void dispatch(Event event) {
        // Null entries are skipped, and events reach listeners in list order.
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onEvent(event);
            }
        }
    }


    public interface Listener {
        void onEvent(Event e);
    }

    public static class Event {
        public int code;

        public Event(String type, String message, int code, int extra) {
            this.code = code;
        }
    }
}
