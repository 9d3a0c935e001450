// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): a session that makes no connection. connect() reports CONNECT_FAIL to the callbacks registered for it.
package anet.channel.session;

import android.content.Context;

import anet.channel.entity.EventCb;
import anet.channel.entity.a;
import anet.channel.statist.SessionStatistic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TnetSpdySession {
    public final Context context;
    public final a connInfo;
    public final SessionStatistic q = new SessionStatistic();
    private final Map<EventCb, Integer> callbacks = new LinkedHashMap<>();

    public TnetSpdySession(Context context, a connInfo) {
        this.context = context;
        this.connInfo = connInfo;
    }

    /** eventMask is a bit set of EventCb event types. */
    public synchronized void registerEventcb(int eventMask, EventCb cb) {
        callbacks.put(cb, eventMask);
    }

    public void connect() {
        List<EventCb> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<EventCb, Integer> entry : callbacks.entrySet()) {
                if ((entry.getValue() & EventCb.CONNECT_FAIL) != 0) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EventCb cb : targets) {
            cb.onEvent(this, EventCb.CONNECT_FAIL);
        }
    }
}
