// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): passes a load task's outcome to the caller's callback.
package unnamed;

public class ResponseHandler implements ImageCallback {
    public final ResponseCallback callback;
    public final RequestContext context;

    public ResponseHandler(ResponseCallback callback, RequestContext context) {
        this.callback = callback;
        this.context = context;
    }
}
