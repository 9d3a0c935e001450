// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): delivers a request's events to its
// listener, on the given handler's thread when there is one.
package unnamed;

import android.os.Handler;

public class EventDispatcher implements ResponseCallback {
    public final RemoteStubBase listener;
    public final Handler handler;
    public final Object context;

    public EventDispatcher(RemoteStubBase listener, Handler handler, Object context) {
        this.listener = listener;
        this.handler = handler;
        this.context = context;
    }
}
