// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): switches of the request layer.
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkConfig {
    public static volatile boolean enabled = true;
    public static volatile long cacheFlag;
    public static volatile boolean channelLocalInstanceEnable;
    public static volatile boolean allowSpdyWhenBindServiceFailed = true;
    /** Path list meaning "every path of the host" in hostPathWhiteList. */
    public static final List<String> allPaths = Collections.emptyList();
    /** Hosts whose requests also get a backup task, with the path prefixes that qualify. */
    public static final ConcurrentHashMap<String, List<String>> hostPathWhiteList = new ConcurrentHashMap<>();
}
