package unnamed;

/**
 * Settings of the embedded LX SDK.
 */
public class SdkConstants {
    /** Log verbosity of the SDK's screens; 0 logs nothing. */
    public static int logLevel = 0;
}
