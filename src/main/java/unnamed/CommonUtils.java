package unnamed;

import android.content.Context;

public final class CommonUtils {

    private CommonUtils() {
    }

    /** Writes one string into the named prefs file, opened with the given mode. */
    public static void putPrefString(Context context, String file, int mode, String key, String value) {
        context.getSharedPreferences(file, mode).edit().putString(key, value).apply();
    }

    /** Ads (and the pages that carry them) are shown only after the privacy terms are accepted. */
    public static boolean canShowAd() {
        return PrefsUtil.getIntFrom("sp_accept_lds_privacy_code", 0, "app") >= 1;
    }
}
