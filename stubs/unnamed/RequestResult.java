// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): statistics of one request, as the anet pieces in unnamed pass them.
package unnamed;

import java.io.Serializable;

public class RequestResult implements Serializable {
    /** Time from sending to the first response byte, ms. */
    public long oneWayTime;
    /** Bytes received. */
    public long totalSize;
    /** When the service took the request and when it started; ms. */
    public long reqServiceTransmissionEnd;
    public long start;
    /** When the caller started the request (its "f-netReqStart" property); ms. */
    public long netReqStart;
    public boolean isReqSync;
    public boolean isReqMain;
    public String traceId;
    public String pTraceId;
    /** Process the request came from. */
    public String process;
}
