package unnamed;

/**
 * The "super" permissions the one-key permission page asks for (overlay, usage access, write
 * settings); once all are granted the result page drops its super-cooling card.
 */
public class SuperPermissionHelper {
    public static boolean isAllPermissionGranted() {
        return AppUtils2.canDrawOverlays(AppUtils2.appContext)
                && AppUtils2.hasUsageStatsPermission(AppUtils2.appContext)
                && android.provider.Settings.System.canWrite(AppUtils2.appContext);
    }
}
