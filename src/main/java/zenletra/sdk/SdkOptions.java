package zenletra.sdk;

/**
 * Options of the WeChat/QQ clean module set by the host app (none by default).
 */
public class SdkOptions {
    /** One of ScanMode.MODE_*. */
    public int scanMode = ScanMode.MODE_DEFAULT;
}
