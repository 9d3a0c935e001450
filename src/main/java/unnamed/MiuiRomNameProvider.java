/*
 * Reports ROM type 2 and builds a version name from system properties. The name is cached in the
 * inherited version field once a non-null value is found.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class MiuiRomNameProvider extends VersionProvider {
    @Override
    public int getRomType() {
        return 2;
    }

    @Override
    @Nullable
    public String getVersionName() {
        if (version == null) {
            String versionName = AppUtils2.getSystemProperty("ro.miui.ui.version.name");
            String incremental = AppUtils2.getSystemProperty("ro.build.version.incremental");
            if (TextUtils.isEmpty(incremental) || TextUtils.isEmpty(versionName) || !incremental.startsWith(versionName)) {
                version = versionName;
            } else {
                version = incremental;
            }
        }
        return version;
    }
}
