// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the network-speed monitor; start() only marks it started (it measures nothing).
package anet.channel.monitor;

public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    private volatile boolean started;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }
}
