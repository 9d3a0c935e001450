/*
 * Translates splash events from the network SDK into the GdtCustomerSplash loader's callbacks.
 * Click, dismiss and exposure map to clicked, dismiss and show, while present and tick are only
 * logged. onADLoaded chooses between success and failure based on the expiry timestamp, and for
 * bidding type 1 it also reports the loader's current eCPM. onNoAD always reports a failure.
 */
package com.talrobex.ad.gromore.adapter.gdt;

import android.os.SystemClock;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtCustomerSplashListener implements SplashADListener {
    private final GdtCustomerSplash splash;

    public GdtCustomerSplashListener(GdtCustomerSplash splash) {
        this.splash = splash;
    }

    public void onADClicked() {
        GdtCustomerConfig.logD("splash", "onADClicked");
        this.splash.callSplashAdClicked();
    }

    public void onADDismissed() {
        GdtCustomerConfig.logD("splash", "onADDismissed");
        this.splash.callSplashAdDismiss();
    }

    public void onADExposure() {
        GdtCustomerConfig.logD("splash", "onADExposure");
        // Exposure, not onADPresent, is what reports the splash as shown to the mediation side.
        this.splash.callSplashAdShow();
    }

    public void onADLoaded(long expireTimestamp) {
        boolean isExpired = true;
        // The ad counts as fresh only if expireTimestamp is more than 1000 ahead of
        // SystemClock.elapsedRealtime(). For example, with elapsedRealtime at 50000, an expiry of
        // 51500 succeeds, while 50800 fails with code 40000.
        if (expireTimestamp - SystemClock.elapsedRealtime() > 1000L) {
            isExpired = false;
        }

        GdtCustomerConfig.logD("splash", "load suc");
        if (!isExpired) {
            // For bidding type 1 a negative eCPM is sent as 0; if mSplashAD is already null, the
            // method returns without reporting either result.
            if (this.splash.isBidding()) {
                if (this.splash.mSplashAD == null) {
                    return;
                }
                double ecpm = this.splash.mSplashAD.getECPM();
                if (ecpm < 0.0D) {
                    ecpm = 0.0D;
                }

                GdtCustomerConfig.logD("splash", "ecpm = ", ecpm);
                this.splash.callLoadSuccess(ecpm);
            } else {
                this.splash.callLoadSuccess();
            }
        } else {
            GdtCustomerConfig.logD("splash", "load error, code = ", 40000, "message: ad has expired");
            this.splash.callLoadFail(40000, "ad has expired");
        }

    }

    public void onADPresent() {
        GdtCustomerConfig.logD("splash", "onADPresent");
    }

    public void onADTick(long millisUntilFinished) {
        GdtCustomerConfig.logD("splash", "onADTick");
    }

    public void onNoAD(AdError error) {
        // A null error still reports a failure, with code 40000 and message no ad.
        if (error != null) {
            GdtCustomerConfig.logD("splash", "load error, code = ", error.getErrorCode(), "message:", error.getErrorMsg());
            this.splash.callLoadFail(error.getErrorCode(), error.getErrorMsg());
        } else {
            GdtCustomerConfig.logD("splash", "load error, code = ", 40000, "message: no ad");
            this.splash.callLoadFail(40000, "no ad");
        }

    }
}
