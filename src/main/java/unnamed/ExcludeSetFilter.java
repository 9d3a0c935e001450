/*
 * Rejects an SDK index when the given set contains it and accepts every other index.
 */
package unnamed;

import com.talrobex.ad.cache.AdBridgeLoader;

import java.util.Set;

/**
 * 排除集合中所列 SDK 下标的过滤器
 */
public class ExcludeSetFilter extends AdCacheManager.AdFilter {
    public final Set excludedIndices;

    public ExcludeSetFilter(AdBridgeLoader next, AdCacheManager.AdFilter delegate, Set excludeIndices) {
        super(delegate);
        this.excludedIndices = excludeIndices;
    }

    @Override
    public boolean acceptSdk(int index) {
        // index is boxed to Integer, so the set must hold Integers: with {2}, index 2 is rejected
        // and 3 accepted.
        return !excludedIndices.contains(index);
    }
}
