package unnamed;

/**
 * The ad service singleton; AppHelper.initAdSdk touches INSTANCE so it exists before the SDKs start.
 */
public final class BaseAdService {
    public static final BaseAdService INSTANCE = new BaseAdService();

    private BaseAdService() {
    }
}
