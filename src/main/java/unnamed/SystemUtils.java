package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

/**
 * System values DeviceInfo reports besides the boot id.
 */
public class SystemUtils {
    /** The makers' app stores, in the order they are looked for. */
    public static final String[] APP_STORES = {"com.huawei.appmarket", "com.heytap.market", "com.oppo.market",
            "com.xiaomi.market", "com.bbk.appstore"};

    /** Update mark: when the system image was last written (build.prop's time, seconds), "" when unknown. */
    public static String getUmInfo() {
        long modified = new File("/system/build.prop").lastModified();
        return modified > 0 ? String.valueOf(modified / 1000) : "";
    }

    /** Version code of the first maker's app store installed, "" when there is none. */
    public static String getAsvInfo(Context context) {
        for (String pkg : APP_STORES) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
                return String.valueOf(info.versionCode);
            } catch (Exception ignored) {
            }
        }
        return "";
    }
}
