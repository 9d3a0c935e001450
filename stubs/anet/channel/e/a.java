// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): state of the HTTP/3 probe that the app's anet.channel.e.e runs (host, sequence, results).
package anet.channel.e;

import anet.channel.strategy.IConnStrategy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class a {
    /** Host the probe connects to; empty until configured. */
    public static volatile String host = "";
    private static final AtomicInteger seq = new AtomicInteger();
    /** Probe outcome per ip: true when the HTTP/3 connection came up. */
    public static final Map<String, Boolean> results = new ConcurrentHashMap<>();

    public static String c() {
        return host;
    }

    public static AtomicInteger e() {
        return seq;
    }

    /** The strategy's address, to be reached over HTTP/3. */
    public static IConnStrategy a(final IConnStrategy strategy) {
        return new IConnStrategy() {
            @Override
            public String getIp() {
                return strategy.getIp();
            }

            @Override
            public int getPort() {
                return strategy.getPort();
            }

            @Override
            public String getProtocol() {
                return "http3";
            }
        };
    }
}
