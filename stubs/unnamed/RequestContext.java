// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): a request as the service received it.
package unnamed;

import anetwork.channel.aidl.ParcelableRequest;

public class RequestContext {
    public final ImageRequest config;

    public RequestContext(ParcelableRequest request, int initState, boolean async) {
        this.config = new ImageRequest(request, !async);
    }
}
