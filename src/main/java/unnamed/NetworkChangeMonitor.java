/*
 * Waits, on its own handler, for network availability (1 or 0) to match lastNetworkType by polling
 * every 200 ms, then sends a custom broadcast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class NetworkChangeMonitor extends BaseNetworkMonitor implements Handler.Callback {
    public Handler handler;
    public int lastNetworkType;
    public int retryCount;

    public NetworkChangeMonitor(Context context, MonitorConfig config, BaseNetworkMonitor.Listener listener) {
        super(context, config, listener);
        this.handler = null;
        this.lastNetworkType = -1;
        this.retryCount = 0;
        this.handler = new Handler(this);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        // Nothing happens while lastNetworkType is still -1 or after more than 10 retries;
        // retryCount is not reset when giving up.
        if (this.lastNetworkType == -1 || this.retryCount > 10) {
            return false;
        }
        if ((AppUtils2.isNetworkAvailable() ? 1 : 0) == this.lastNetworkType) {
            Intent intent = new Intent("com.qihoo360.mobilesafe.net.work.changed_customer");
            this.context.sendBroadcast(intent);
            this.retryCount = 0;
            return false;
        }
        this.retryCount++;
        // On a mismatch it retries in 200 ms. Starting from 0, this reposts at most 11 times,
        // about 2.2 s.
        this.handler.sendEmptyMessageDelayed(1, 200);
        return false;
    }
}
