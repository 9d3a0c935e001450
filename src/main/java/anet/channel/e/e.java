package anet.channel.e;

import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.session.TnetSpdySession;
import anet.channel.status.NetworkStatusHelper;
import anet.channel.strategy.IConnStrategy;

import java.util.List;

import unnamed.StringUtils2;

/**
 * Opens a probe session with the first given strategy to detect HTTP/3 support.
 */
public final class e implements Runnable {
    public final List a_4;
    public final NetworkStatusHelper.NetworkStatus b;

    public e(List strategies, NetworkStatusHelper.NetworkStatus networkStatus) {
        this.a_4 = strategies;
        this.b = networkStatus;
    }

    @Override
    public void run() {
        // Only the first strategy is probed; an empty list throws IndexOutOfBoundsException here.
        IConnStrategy connStrategy = (IConnStrategy) this.a_4.get(0);
        TnetSpdySession session = new TnetSpdySession(GlobalAppRuntimeInfo.getContext(), new anet.channel.entity.a(StringUtils2.newStringBuilder("https://").append(a.c()).toString(), StringUtils2.newStringBuilder("Http3Detect").append(a.e().getAndIncrement()).toString(), a.a(connStrategy)));
        // The callback is registered before connect() so that no event raised by the connection
        // attempt is missed.
        session.registerEventcb(257, new f(this, connStrategy));
        // Set before connect() so the flag is already in place when the connection starts.
        session.q.isCommitted = true;
        session.connect();
    }
}
