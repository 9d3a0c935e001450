// Replacement for the closed cleaning engine (not available): one running package found by the process scan.
package clear.sdk.api.i.processclear;

import android.os.Bundle;

public class AppPackageInfo {
    public String packageName;
    public String appName;
    /** "ui_select" (boolean): whether clear() stops the package. */
    public Bundle bundle;
    public int[] pids;
    /** Proportional memory of all its processes, in KB. */
    public int usedMemory;

    @Override
    public String toString() {
        return "AppPackageInfo{" + packageName + ", " + usedMemory + "KB}";
    }
}
