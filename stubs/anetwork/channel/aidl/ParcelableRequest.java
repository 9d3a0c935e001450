// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): a request as sent to the network process. Fields in the parcel's order.
package anetwork.channel.aidl;

import anet.channel.request.BodyEntry;

import java.util.Map;

public class ParcelableRequest {
    /** Body. */
    public BodyEntry a;
    /** Retry count. */
    public int b;
    /** Method. */
    public String c;
    /** Charset. */
    public String d;
    /** Follow redirects. */
    public boolean e;
    /** Business id. */
    public String f;
    /** Headers. */
    public Map<String, String> g;
    /** Query parameters. */
    public Map<String, String> h;
    /** Connect timeout, ms. */
    public int i;
    /** Read timeout, ms. */
    public int j;
    /** URL. */
    public String k;
    /** Business request id. */
    public String l;
    /** Extra properties. */
    public Map<String, String> m;
    /** Sequence number used in logs. */
    public String seqNo;

    /** An extra property, or null. */
    public String getParam(String key) {
        return m == null ? null : m.get(key);
    }
}
