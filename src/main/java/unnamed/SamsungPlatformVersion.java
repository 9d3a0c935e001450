package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

public class SamsungPlatformVersion extends VersionProvider {
    @Override
    @Nullable
    public String getVersionName() {
        // Only a non-null result is cached; a thrown error leaves version null, so the next call
        // retries.
        if (version == null) {
            try {
                version = readSamsungVersion();
            } catch (Exception ignored) {
            }
        }
        return version;
    }

    public String readSamsungVersion() throws Exception {
        boolean isSamsungExperience = false;
        Context context = AppUtils2.appContext;
        if (context != null) {
            if (context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile") || context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")) {
                isSamsungExperience = true;
            }
        }
        // Also reached when appContext is null.
        if (!isSamsungExperience) {
            return "1.0";
        }
        // Example: a field value of 110500 gives 20500, which formats as "2.5". A negative
        // difference yields "".
        int platform = Build.VERSION.class.getDeclaredField("SEM_PLATFORM_INT").getInt(null) - 90000;
        return platform < 0 ? "" : (platform / 10000) + "." + ((platform % 10000) / 100);
    }

    @Override
    public int getPriority() {
        return 10;
    }
}
