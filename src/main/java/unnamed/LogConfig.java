package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the log files go.
 */
public abstract class LogConfig {

    public abstract File getLogDir();

    /** Logs under the app's external files dir ("log"), or its internal files dir without one. */
    public static class ContextConfig extends LogConfig {
        private final Context context;

        public ContextConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @Override
        public File getLogDir() {
            File ext = context.getExternalFilesDir("log");
            return ext != null ? ext : new File(context.getFilesDir(), "log");
        }
    }
}
