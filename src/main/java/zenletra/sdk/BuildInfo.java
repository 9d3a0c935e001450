package zenletra.sdk;

/**
 * Region of the build, sent with cloud queries ("0" for the mainland build).
 */
public class BuildInfo {

    public static String getRegionCode() {
        return "0";
    }
}
