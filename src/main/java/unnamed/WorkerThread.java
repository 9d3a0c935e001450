package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * The app's background worker thread. Message 1001, sent once by the start task, marks the start
 * done (AppState.state 1).
 */
public final class WorkerThread extends HandlerThread {
    public static volatile boolean started;
    public static final WorkerThread instance = new WorkerThread();

    public final Handler handler;

    private WorkerThread() {
        super("worker");
        start();
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1001) {
                    AppState.state = 1;
                }
            }
        };
    }
}
