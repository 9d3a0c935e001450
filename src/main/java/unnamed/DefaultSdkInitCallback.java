package unnamed;

/**
 * The init listener AdConfigInitTask hands to the CSJ SDK: its initializer records the result.
 */
public class DefaultSdkInitCallback implements AdSdkInitializer.Callback {
    public final AdSdkInitializer initializer;

    public DefaultSdkInitCallback(AdSdkInitializer initializer) {
        this.initializer = initializer;
    }
}
