package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * Whether a path names an installable package file.
 */
public class ApkChecker {

    public static boolean isApkFile(String path) {
        if (path == null || !path.toLowerCase(Locale.ROOT).endsWith(".apk")) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
