package unnamed;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the CSJ SDK, which also serves GroMore (sdk 1 and 100); TtInitCallback marks both
 * initialised on success.
 */
public final class AdConfigInitTask implements Runnable {
    public static final AdConfigInitTask INSTANCE = new AdConfigInitTask();

    @Override
    public void run() {
        TTAdSdk.start(new TtInitCallback(new AdSdkManager(), new DefaultSdkInitCallback(AdSdkInitializer.Holder.instance)));
    }
}
