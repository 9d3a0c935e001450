// Stand-in for AndroidVideoCache's LRU disk-usage policy (com.danikula:videocache, not served), which
// LimitedSizeCache extends. LimitedSizeCache calls none of its members; it only adds the size limit.
package unnamed;

public abstract class LruDiskUsage {
}
