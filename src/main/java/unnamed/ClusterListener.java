package unnamed;

/**
 * Told by the WeChat/QQ engine (MMCleanNativeImpl.clusterListener) the sizes of a cluster root once its
 * clusters were reported through ScanHost.onCategoryFound.
 */
public interface ClusterListener {
    void onClusterUpdate(int category, int type, long totalSize, long selectedSize, boolean finished);
}
