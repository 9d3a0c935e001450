// Stand-in for the AppLog SDK (not served): checks on device ids.
package unnamed;

import android.text.TextUtils;

public class IdUtils {
    /** Valid: non-empty, not "unknown"/"null", and not made only of zeros and dashes. */
    public static boolean isValidId(String id) {
        if (TextUtils.isEmpty(id) || "unknown".equalsIgnoreCase(id) || "null".equalsIgnoreCase(id)) {
            return false;
        }
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            if (c != '0' && c != '-') {
                return true;
            }
        }
        return false;
    }

    public static boolean isSame(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
