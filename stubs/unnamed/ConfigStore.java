// Stand-in for the AppLog SDK (not served): the init settings and the SDK's preferences (ids, register state).
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {
    public final Application application;
    public final TeaConfig config;
    public final SharedPreferences sharedPrefs;

    public ConfigStore(Application application, TeaConfig config) {
        this.application = application;
        this.config = config;
        this.sharedPrefs = application.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
    }
}
