/*
 * Process-wide singleton, created when InstanceHolder is first loaded, storing per-key request
 * stats in a synchronized map.
 */
package unnamed;

import anet.channel.util.StringUtils;

import java.util.Collections;
import java.util.Map;

public class NetworkStatsCache {
    public Map<String, String> cache;

    public static class InstanceHolder {
        public static NetworkStatsCache INSTANCE = new NetworkStatsCache();
    }

    private NetworkStatsCache() {
        this.cache = Collections.synchronizedMap(new StatsMap(this));
    }

    public void recordStats(String key, RequestResult requestResult) {
        // Keys rejected by StringUtils.isBlank are skipped; oneWayTime 35 and totalSize 1024 store
        // {"oneWayTime" : 35, "totalSize" : 1024}.
        if (!StringUtils.isBlank(key)) {
            this.cache.put(key, new StringBuilder(48).append("{\"oneWayTime\" : ").append(requestResult.oneWayTime).append(", \"totalSize\" : ").append(requestResult.totalSize).append("}").toString());
        }
    }
}
