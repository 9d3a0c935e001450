package unnamed

import java.util.Comparator

/**
 * Orders ad configs from largest to smallest.
 */
class ReverseComparator : Comparator<AdConfig3> {
    override fun compare(adConfig: AdConfig3, otherConfig: AdConfig3): Int {
        // The arguments are swapped, so the larger config sorts first.
        return compareValues(otherConfig, adConfig)
    }
}
