// Stand-in for the Alibaba network SDK (anet/anetwork; not served): the bounded map behind NetworkStatsCache,
// keeping the most recently used request stats and dropping the eldest beyond a fixed size.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatsMap extends LinkedHashMap<String, String> {
    private static final int MAX_ENTRIES = 32;

    public StatsMap(Object owner) {
        super(MAX_ENTRIES + 1, 0.75f, true);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
        return size() > MAX_ENTRIES;
    }
}
