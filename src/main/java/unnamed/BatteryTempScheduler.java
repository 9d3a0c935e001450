package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the battery temperature upload (message 9527) on its own thread; running is set while one
 * is pending or under way, and the callback clears it when done.
 */
public class BatteryTempScheduler {
    public static final int MSG_SCHEDULE = 9527;

    public interface Callback {
        void onSchedule();
    }

    public volatile boolean running;
    public Callback callback;
    public final Handler handler;

    public BatteryTempScheduler() {
        HandlerThread thread = new HandlerThread("battery_temp");
        thread.start();
        Looper looper = thread.getLooper();
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SCHEDULE && callback != null) {
                    callback.onSchedule();
                }
            }
        };
    }
}
