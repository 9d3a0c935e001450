// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the load task's receiver for the caller's callback
// (the stand-in's tasks report nothing to it).
package unnamed;

public class ResponseHandler implements ImageCallback {
    public ResponseHandler(ResponseCallback callback, RequestContext context) {
    }
}
