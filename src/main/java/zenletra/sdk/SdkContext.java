package zenletra.sdk;

import android.content.Context;

/**
 * Process-wide static state. Each ClearModuleImpl constructor overwrites context with its own.
 */
public class SdkContext {
    public static Context context;

    public static SdkOptions options;
    public static boolean debugMode;

    public static void setContext(Context context2) {
        context = context2;
    }

    public static Context getContext() {
        return context;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Always returns false.
     */
    public static boolean isBeta() {
        return false;
    }
}
