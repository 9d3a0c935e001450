package unnamed;

import android.os.Build;
import android.text.TextUtils;

/**
 * The device's ROM and its version; getInstance() picks the provider that matches the device
 * (MIUI, realme UI, Samsung), else a plain Android one.
 */
public class VersionProvider {
    public static VersionProvider instance;
    public String version;

    public static synchronized VersionProvider getInstance() {
        if (instance == null) {
            if (!TextUtils.isEmpty(AppUtils2.getSystemProperty("ro.miui.ui.version.name"))) {
                instance = new MiuiRomNameProvider();
            } else if (!TextUtils.isEmpty(AppUtils2.getSystemProperty("ro.build.version.realmeui"))) {
                instance = new RealmeRomInfo();
            } else if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                instance = new SamsungPlatformVersion();
            } else {
                instance = new VersionProvider();
            }
        }
        return instance;
    }

    /** 0 for plain Android; each ROM provider has its own code. */
    public int getRomType() {
        return 0;
    }

    public String getVersionName() {
        if (version == null) {
            version = Build.VERSION.RELEASE;
        }
        return version;
    }

    public int getPriority() {
        return 0;
    }

    /** Whether file lists show names only; every ROM here shows the paths. */
    public boolean shouldHidePath() {
        return false;
    }
}
