package zenletra.sdk;

/**
 * How the module scans: full or lite mode use the bundled rules only and skip translation and
 * cloud checks; the default mode tries them first. The mode comes from the SDK options.
 */
public class ScanMode {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_FULL = 1;
    public static final int MODE_LITE = 2;

    public static boolean isFullMode() {
        return SdkContext.options != null && SdkContext.options.scanMode == MODE_FULL;
    }

    public static boolean isLiteMode() {
        return SdkContext.options != null && SdkContext.options.scanMode == MODE_LITE;
    }
}
