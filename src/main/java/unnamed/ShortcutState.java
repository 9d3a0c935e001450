/*
 * Reports whether the memory-clear shortcut was created, from the default preferences. Loading the
 * class first passes the app name to AppUtils2, so appContext must already be set.
 */
package unnamed;

import com.qq.e.R;

public class ShortcutState {

    private static final String SHORTCUT_MEMORY_CLEAR_CREATED = "shortcut_memory_clear_created";

    public static final int defaultValue;

    static {
        defaultValue = 0;
        AppUtils2.initAppNames(new String[]{AppUtils2.appContext.getString(R.string.app_name)});
    }

    public static boolean isMemoryClearShortcutCreated() {
        return PrefsUtil.getBoolean(SHORTCUT_MEMORY_CLEAR_CREATED, false);
    }
}
