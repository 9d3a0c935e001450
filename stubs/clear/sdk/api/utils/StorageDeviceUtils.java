// Replacement for the closed cleaning engine (not available): the writable storage roots (primary storage and any SD card).
package clear.sdk.api.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageDeviceUtils {
    /** A new mutable list of root paths, primary storage first. */
    public static List<String> getCanWriteStorageWithoutRoot(Context context) {
        List<String> roots = new ArrayList<>();
        try {
            add(roots, Environment.getExternalStorageDirectory());
        } catch (Exception ignored) {
        }
        if (context != null) {
            File[] dirs = null;
            try {
                dirs = context.getExternalFilesDirs(null);
            } catch (Exception ignored) {
            }
            if (dirs != null) {
                for (File dir : dirs) {
                    if (dir == null) {
                        continue;
                    }
                    String path = dir.getAbsolutePath();
                    int at = path.indexOf("/Android/data/");
                    if (at > 0) {
                        add(roots, new File(path.substring(0, at)));
                    }
                }
            }
        }
        return roots;
    }

    private static void add(List<String> roots, File dir) {
        if (dir == null || !dir.isDirectory() || !dir.canWrite()) {
            return;
        }
        String path = dir.getAbsolutePath();
        for (String root : roots) {
            if (root.equals(path)) {
                return;
            }
        }
        roots.add(path);
    }
}
