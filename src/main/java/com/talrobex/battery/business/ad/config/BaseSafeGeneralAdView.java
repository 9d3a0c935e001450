package com.talrobex.battery.business.ad.config;

import android.content.Context;

import com.power.leidiandianchiyouhua.R;

/**
 * The safety pops' scan views: the scanned thing's icon over turning and pulsing rings; next()
 * stops them and shows the done mark.
 */
public abstract class BaseSafeGeneralAdView extends MotionGeneralAdImpl.AdContainerView
        implements MotionGeneralAdImpl.AnimateStep {

    public BaseSafeGeneralAdView(Context context, int iconRes) {
        super(context, iconRes);
    }

    @Override
    public void next() {
        stopPulse();
        topLayer.setVisibility(VISIBLE);
    }

    public static class SafeCheckAnimateView extends BaseSafeGeneralAdView {
        public SafeCheckAnimateView(Context context) {
            super(context, R.drawable.icon_lightning_safe);
        }
    }

    public static class PrivacyScanAnimateView extends BaseSafeGeneralAdView {
        public PrivacyScanAnimateView(Context context) {
            super(context, R.drawable.icon_splash_privacy);
        }
    }

    public static class PayScanAnimateView extends BaseSafeGeneralAdView {
        public PayScanAnimateView(Context context) {
            super(context, R.drawable.icon_lightning_safe);
        }
    }

    public static class NetWorkScanAnimateView extends BaseSafeGeneralAdView {
        public NetWorkScanAnimateView(Context context) {
            super(context, R.drawable.icon_splash_privacy_storage);
        }
    }

    public static class AccountScanAnimateView extends BaseSafeGeneralAdView {
        public AccountScanAnimateView(Context context) {
            super(context, R.drawable.icon_splash_privacy);
        }
    }
}
