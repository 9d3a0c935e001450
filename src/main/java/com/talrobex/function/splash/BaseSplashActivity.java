package com.talrobex.function.splash;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talrobex.battery.application.BatteryApplication;
import com.talrobex.framework.base.BaseFragmentActivity;
import com.power.leidiandianchiyouhua.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Interstitial;
import unnamed.PrivacyHelperOptions;
import unnamed.SplashPrivacyHelper;

/**
 * Splash flow shared by the launcher page. It is never gated by the privacy check itself: on first
 * run it shows the consent dialog, and once consent is given it starts SDKs and services, asks the
 * permissions the channel needs, then shows the splash (ad or progress) and jumps. Opened by
 * AppStatusTracker with "finish_without_route", it only shows the splash and finishes.
 */
public abstract class BaseSplashActivity extends BaseFragmentActivity implements Interstitial {
    public static final int REQUEST_PERMISSIONS = 1001;

    /** From the extra "finish_without_route": finish after the splash instead of opening the home page. */
    public boolean finishRequested;
    /** Set once the page is finishing, so later jump requests do nothing. */
    public boolean jumpDone;
    /** Set when the splash ad was clicked while a cached ad waits; coming back then jumps. */
    public boolean adClicked;

    public FrameLayout splashContainer;
    public SplashPrivacy.SplashPrivacyDialogImpl privacyDialog;

    /** Posted after an ad is bound; runs only when the ad did not show in time. */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onAdLoadFailed();
            tryJump();
        }
    };

    /** Run when the splash has nothing more to show. */
    public final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            tryJump();
        }
    };

    public abstract boolean isAdAllowed();

    public abstract boolean isSplashDisabled();

    public abstract String[] getRequiredPermissions();

    /** Returns true when the page has already finished itself because the home page is alive. */
    public abstract boolean handleMainActivityVisible();

    public abstract void showSplashAd(ViewGroup parent);

    public abstract void preloadAd();

    public abstract void initSdks();

    public abstract void tryJump();

    public abstract void initServices();

    public abstract void onAdLoadFailed();

    public abstract void onAdShown();

    public abstract void onAdClicked();

    public abstract void onAdDismissed();

    public abstract void onScreenSizeChanged(int x, int y);

    public abstract void setWallpaperIfNeeded();

    public abstract void jumpToMain();

    public abstract int getBottomBgRes();

    public abstract void configureSplash(SplashPrivacyHelper.PrivacyConfig config);

    @Override
    public boolean checkPrivacyAccepted() {
        return true;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        finishRequested = getIntent().getBooleanExtra("finish_without_route", false);
        if (handleMainActivityVisible()) {
            return;
        }
        setContentView(R.layout.activity_splash);
        findViewById(R.id.ll_splash_bottom).setBackgroundResource(getBottomBgRes());
        splashContainer = findViewById(R.id.splash_ad_container);
        onSafeCreate(savedInstanceState);
        if (finishRequested) {
            showSplash();
        } else if (BatteryApplication.isPrivacyAccepted()) {
            proceedAfterPrivacy();
        } else {
            SplashPrivacyHelper.PrivacyConfig config = new SplashPrivacyHelper.PrivacyConfig();
            configureSplash(config);
            config.activity = this;
            config.container = splashContainer;
            privacyDialog = SplashPrivacy.show(new SplashPrivacyHelper(config, new PrivacyHelperOptions()));
        }
    }

    /**
     * Called once the layout is set. The splash runs full screen.
     */
    public void onSafeCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The start after consent (or on a later run). Permissions are asked without waiting: while the
     * system dialog covers the page, the jump waits for onResume.
     */
    public void proceedAfterPrivacy() {
        if (privacyDialog != null) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
        initSdks();
        initServices();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missing = new ArrayList<>();
            for (String permission : getRequiredPermissions()) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
            }
        }
        setWallpaperIfNeeded();
        showSplash();
    }

    public void showSplash() {
        if (isSplashDisabled()) {
            tryJump();
            return;
        }
        if (isAdAllowed()) {
            preloadAd();
        }
        showSplashAd(splashContainer);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adClicked) {
            adClicked = false;
            tryJump();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenSizeChanged(newConfig.screenWidthDp, newConfig.screenHeightDp);
    }

    @Override
    public void finish() {
        jumpDone = true;
        super.finish();
    }
}
