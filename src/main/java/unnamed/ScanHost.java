package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

/**
 * What the WeChat/QQ engine (MMCleanNativeImpl.scanHost) reports a scan into: each category found, then its
 * sizes with finished set, then the end of the scan. Categories are keyed (CategoryInfo.id, 0).
 */
public interface ScanHost {
    void onCategoryFound(CategoryInfo info);

    void updateCluster(int category, int type, long totalSize, long selectedSize, boolean finished);

    /** The engine has walked everything; every category was reported before. */
    void onScanFinished();
}
