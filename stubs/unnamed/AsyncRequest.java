// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): an asynchronous request as returned to
// the caller, holding the future of its task.
package unnamed;

public class AsyncRequest extends RemoteStubBase.Stub {
    public volatile IParcelableFuture handle;

    public AsyncRequest(RequestContext context) {
    }
}
