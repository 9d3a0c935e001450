// Replacement for the closed cleaning engine (not available): loads the icon of an APK file that is not installed.
package clear.sdk.api.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class SystemUtils {
    /** Null when the file is no readable APK. iconId is the icon resource the scan read from the archive (0: the app's default icon). */
    public static Drawable loadApkIcon(Context context, int iconId, String apkPath) {
        if (context == null || apkPath == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
            if (info == null || info.applicationInfo == null) {
                return null;
            }
            ApplicationInfo app = info.applicationInfo;
            app.sourceDir = apkPath;
            app.publicSourceDir = apkPath;
            if (iconId != 0) {
                try {
                    return pm.getResourcesForApplication(app).getDrawable(iconId, null);
                } catch (Exception ignored) {
                }
            }
            return app.loadIcon(pm);
        } catch (Exception e) {
            return null;
        }
    }
}
