package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Handles its messages on its own thread (handleMessage of the subclass). The type and delay are
 * the handler's settings for callers that schedule through it.
 */
public abstract class DelayedHandler implements Handler.Callback {
    public final int handleType;
    public final long delayMillis;
    public final HandlerThread thread;
    public final Handler messageHandler;

    public DelayedHandler(int handleType, long delayMillis, String handlerName) {
        this.handleType = handleType;
        this.delayMillis = delayMillis;
        thread = new HandlerThread(handlerName);
        thread.start();
        messageHandler = new Handler(thread.getLooper(), this);
    }

    @Override
    public abstract boolean handleMessage(Message msg);

    public void removeMessagesAndCallbacks() {
        messageHandler.removeCallbacksAndMessages(null);
    }
}
