/*
 * Holds the settings and callback types for an app monitor. The constructor takes a Config and a
 * ChannelSetter.Builder but keeps neither, so an instance carries no state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public class AppMonitor {

    public AppMonitor(Config config, ChannelSetter.Builder builder) {
    }

    public interface Callback {
        void onReady(AppMonitor appMonitor);
    }

    public static final class Config {
        public boolean autoRegister;
        public Class<? extends Activity> activityClass;
        public Application application;
        public boolean debugMode;
        public boolean foregroundOnly;
        public Listener listener;
    }

    public interface Listener {
    }
}
