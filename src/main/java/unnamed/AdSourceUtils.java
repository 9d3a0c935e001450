package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Names of the ad sources (sdk types) as used in stats and logs, and the overlay views and SDK ad
 * pages that full-screen wrappers put up and take down.
 */
public final class AdSourceUtils {
    /** Activities the ad SDKs open for full-screen ads. */
    private static final String[] SDK_AD_ACTIVITIES = {
            "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity",
            "com.qq.e.ads.PortraitADActivity",
            "com.kwad.sdk.api.proxy.app.KsRewardVideoActivity",
    };

    private AdSourceUtils() {
    }

    /** 1 csj, 2 gdt, 3 baidu, 4 ks, 5 torch, 100 gromore; other values as their number. */
    public static String getSourceName(int sdkType) {
        switch (sdkType) {
            case 1:
                return "csj";
            case 2:
                return "gdt";
            case 3:
                return "baidu";
            case 4:
                return "ks";
            case 5:
                return "torch";
            case 100:
                return "gromore";
            default:
                return String.valueOf(sdkType);
        }
    }

    /** The source name, followed by the GroMore network when one is known ("gromore(gdt)"). */
    public static String describeSource(int sdkType, String sourceDetail) {
        String name = getSourceName(sdkType);
        return sourceDetail == null || sourceDetail.isEmpty() ? name : name + "(" + sourceDetail + ")";
    }

    /**
     * Puts a container for the ad's view over parent: full size, or width x height pixels centred.
     * Returns null when there is no parent.
     */
    public static View createAdView(Activity activity, ViewGroup parent, AdData ad, boolean fullScreen, int width, int height) {
        if (activity == null || parent == null) {
            return null;
        }
        FrameLayout frame = new FrameLayout(activity);
        if (ad != null && ad.adObject instanceof View) {
            View adView = (View) ad.adObject;
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            frame.addView(adView);
        }
        FrameLayout.LayoutParams params = fullScreen || width <= 0 || height <= 0
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(width, height, android.view.Gravity.CENTER);
        parent.addView(frame, params);
        return frame;
    }

    /** Removes an overlay view after delayMs; null does nothing. */
    public static void dismiss(final View view, int delayMs) {
        if (view == null) {
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        }, Math.max(0, delayMs));
    }

    /** True when activity is an SDK's full-screen ad page that is still open. */
    public static boolean shouldFinish(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        String name = activity.getClass().getName();
        for (String sdkActivity : SDK_AD_ACTIVITIES) {
            if (sdkActivity.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
