/*
 * Orders AppPackageInfo entries by usedMemory, largest first: 300 against 120 returns -1, so the
 * 300 entry sorts ahead, and equal values return 0.
 */
package unnamed;

import clear.sdk.api.i.processclear.AppPackageInfo;

import java.util.Comparator;

public class MemoryUsageComparator implements Comparator<AppPackageInfo> {
    public MemoryUsageComparator(ProcessScanManager manager) {
    }

    @Override
    public int compare(AppPackageInfo lfs, AppPackageInfo rfs) {
        int lValue = lfs.usedMemory;
        int rValue = rfs.usedMemory;
        // Comparing instead of subtracting keeps large values from overflowing.
        if (lValue > rValue) {
            return -1;
        }
        if (lValue < rValue) {
            return 1;
        }
        return 0;
    }
}
