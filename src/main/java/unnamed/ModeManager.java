/*
 * On construction, fetches the settings state for the application context, initialises it and
 * records when this happened.
 */
package unnamed;

import android.content.Context;

public class ModeManager {
    public ModeSettings settings;
    public Context context = AppUtils2.appContext;
    public long createdAt = 0;

    public ModeManager() {
        // init is reached through a cast to SettingsAdapter, so any other ModeSettings type throws
        // ClassCastException.
        ModeSettings setter = ApkDownloader.getSetterState(this.context);
        this.settings = setter;
        ((SettingsAdapter) setter).init();
        this.createdAt = ApkDownloader.getCurrentTime();
    }
}
