// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): one request's settings, parameters
// and statistics, taken from the ParcelableRequest it was sent as.
package unnamed;

import anet.channel.util.HttpUrl;

import anetwork.channel.aidl.ParcelableRequest;

public class ImageRequest {
    public static class BizRequest {
        private final String bizId;
        private final String seq;

        BizRequest(String bizId, String seq) {
            this.bizId = bizId;
            this.seq = seq;
        }

        public String getBizId() {
            return bizId;
        }

        public String getSeq() {
            return seq;
        }
    }

    public final String key;
    public final int retryCount;
    /** One attempt: connect plus read timeout, ms. */
    public final int timeout;
    public final boolean sync;
    public final ParcelableRequest params;
    public final BizRequest bizRequest;
    public final RequestResult statistic = new RequestResult();

    public ImageRequest(ParcelableRequest request, boolean sync) {
        this.key = request.seqNo;
        this.retryCount = request.b;
        this.timeout = request.i + request.j;
        this.sync = sync;
        this.params = request;
        this.bizRequest = new BizRequest(request.f, request.seqNo);
    }

    public String getUrlString() {
        return params.k;
    }

    public HttpUrl getHttpUrl() {
        return params.k == null ? null : HttpUrl.parse(params.k);
    }
}
