package unnamed;

import android.content.pm.PackageInfo;

import java.util.Comparator;

/**
 * Orders installed packages by last update, oldest first: the first is the longest unused app.
 */
public final class InstalledPackageComparator implements Comparator<PackageInfo> {

    @Override
    public int compare(PackageInfo a, PackageInfo b) {
        return Long.compare(a.lastUpdateTime, b.lastUpdateTime);
    }
}
