/*
 * Main-looper handler that passes each message to a weakly held callback. Once the callback is
 * collected, messages are dropped, so queued messages do not keep it alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler<T extends Handler.Callback> extends Handler {

    public WeakReference<T> callbackRef;

    public WeakCallbackHandler(T callback) {
        super(Looper.getMainLooper());
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message message) {
        T callback = this.callbackRef.get();
        if (callback != null) {
            callback.handleMessage(message);
        }
    }
}
