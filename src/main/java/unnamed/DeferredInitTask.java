package unnamed;

/**
 * After the CSJ start: initialises the other SDKs (GDT, Baidu, KS, Torch) whose app ids are
 * configured, so their first loads do not wait for it.
 */
public final class DeferredInitTask implements Runnable {
    public static final DeferredInitTask INSTANCE = new DeferredInitTask();

    @Override
    public void run() {
        AdSdkInitializer initializer = AdSdkInitializer.Holder.instance;
        for (int sdk = 2; sdk <= 5; sdk++) {
            initializer.initSdk(sdk);
        }
    }
}
