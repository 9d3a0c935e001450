// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): whether the network monitor was started.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class MonitorInit {
    public static final AtomicBoolean started = new AtomicBoolean();
}
