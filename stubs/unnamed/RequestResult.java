// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): statistics of one request, as the anet pieces in unnamed pass them.
package unnamed;

import java.io.Serializable;

public class RequestResult implements Serializable {
    /** Time from sending to the first response byte, ms. */
    public long oneWayTime;
    /** Bytes received. */
    public long totalSize;
}
