package unnamed

import java.util.Comparator

/**
 * Orders ad configs from largest to smallest.
 */
class ReverseComparator : Comparator<AdIdConfig> {
    override fun compare(adConfig: AdIdConfig, otherConfig: AdIdConfig): Int {
        // The arguments are swapped, so the larger config sorts first.
        return compareValues(otherConfig, adConfig)
    }
}
