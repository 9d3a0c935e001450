// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): callback for session events.
package anet.channel.entity;

import anet.channel.session.TnetSpdySession;

public interface EventCb {
    /** Session connected. */
    int CONNECTED = 1;
    /** Session could not connect. */
    int CONNECT_FAIL = 256;

    void onEvent(TnetSpdySession session, int eventType);
}
