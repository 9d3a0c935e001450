// Replacement for the closed cleaning engine (not available): the engine's global environment and module.
package clear.sdk.api.utils;

import android.content.Context;

import clear.sdk.api.ClearModule;

public class ClearSDKUtils {
    public static Object sFunctionManager;
    public static String sSDKAuthorizationCode;
    static String sEnv;
    static ClearModule sModule;

    public static void setClearSDKEnv(String env, String extra) {
        sEnv = env;
    }

    public static void setClearModule(Context context, ClearModule module) {
        sModule = module;
    }

    /** The module set before, or a fresh one when none was set yet. */
    public static synchronized ClearModule getClearModulel(Context context) {
        if (sModule == null) {
            sModule = new ClearModule();
        }
        return sModule;
    }
}
