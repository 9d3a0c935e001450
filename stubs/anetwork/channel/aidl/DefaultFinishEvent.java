// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the end of a request (result code, description, statistics).
package anetwork.channel.aidl;

import unnamed.EventData;
import unnamed.RequestResult;

public class DefaultFinishEvent implements EventData {
    /** Caller's context object. */
    public Object a;
    /** Result code (HTTP status, or a negative error). */
    public int b;
    /** Description; null means the text for the code. */
    public String c;
    public RequestResult d;

    public DefaultFinishEvent(int code, String desc, Object context, RequestResult result) {
        this.b = code;
        this.c = desc;
        this.a = context;
        this.d = result;
    }
}
