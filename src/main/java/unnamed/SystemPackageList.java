package unnamed;

/**
 * Packages the intelligent sleep never stops: the system's own core processes.
 */
public class SystemPackageList {
    public static final String[] packages = {
            "android",
            "com.android.systemui",
            "com.android.phone",
            "com.android.settings",
            "com.android.providers.telephony",
            "com.android.providers.settings",
            "com.android.providers.media",
            "com.android.inputmethod.latin",
            "com.google.android.gms",
            "com.android.launcher3",
    };
}
