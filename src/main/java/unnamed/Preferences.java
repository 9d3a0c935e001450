package unnamed;

import android.content.SharedPreferences;

/**
 * The app's default preferences file (the one PrefsUtil uses when no file is named).
 */
public final class Preferences {
    private Preferences() {
    }

    public static SharedPreferences getSharedPreferences() {
        return PrefsUtil.getPreferences(null);
    }
}
