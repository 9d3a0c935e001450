package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of the identifiers DeviceInfo collects, and the app's BuildConfig values.
 */
public class AppInfoUtils {
    public static final Pattern MAC = Pattern.compile("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");

    /** Empty, not 14-17 digits, or one digit repeated (e.g. "000000000000000"). */
    public static boolean isInvalidImei(String imei) {
        if (TextUtils.isEmpty(imei) || imei.length() < 14 || imei.length() > 17 || !TextUtils.isDigitsOnly(imei)) {
            return true;
        }
        return imei.replace(imei.substring(0, 1), "").isEmpty();
    }

    /** Empty, malformed, all zeros or the placeholder 02:00:00:00:00:00 that newer Android reports. */
    public static boolean isInvalidMac(String mac) {
        if (TextUtils.isEmpty(mac) || !MAC.matcher(mac).matches()) {
            return true;
        }
        return "00:00:00:00:00:00".equals(mac) || "02:00:00:00:00:00".equals(mac);
    }

    /** A static field of the app's BuildConfig class, or null when the class or field is absent. */
    public static Object getBuildConfigValue(String fieldName) {
        try {
            Class<?> clazz = Class.forName(AppUtils2.appContext.getPackageName() + ".BuildConfig");
            return clazz.getField(fieldName).get(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
