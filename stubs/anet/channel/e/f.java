// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): records the outcome of the app's HTTP/3 probe (anet.channel.e.e).
package anet.channel.e;

import anet.channel.entity.EventCb;
import anet.channel.session.TnetSpdySession;
import anet.channel.strategy.IConnStrategy;

public class f implements EventCb {
    private final Runnable probe;
    private final IConnStrategy strategy;

    public f(Runnable probe, IConnStrategy strategy) {
        this.probe = probe;
        this.strategy = strategy;
    }

    @Override
    public void onEvent(TnetSpdySession session, int eventType) {
        a.results.put(strategy.getIp(), eventType == CONNECTED);
    }
}
