// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the receiver of an asynchronous
// request's events (the stand-in's requests end without any).
package unnamed;

import android.os.Handler;

public class EventDispatcher implements ResponseCallback {
    public EventDispatcher(RemoteStubBase listener, Handler handler, Object context) {
    }
}
