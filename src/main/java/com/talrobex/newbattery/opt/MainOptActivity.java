package com.talrobex.newbattery.opt;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.newbattery.model.SaveMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.ApkDownloader;
import unnamed.PowerSaveModeTask;
import unnamed.PrefsUtil;
import unnamed.SaveModeController;
import unnamed.SaveModeDao;
import unnamed.SaveModeManager;
import unnamed.ToolbarAnimationListener;

/**
 * One-tap power saving. Each row of what is being optimised slides away (ToolbarAnimationListener,
 * then ToolbarAnimationEndListener); then the save modes are written to save_mode_db on the first
 * run (PowerSaveModeTask), the selected mode is applied to the device settings (SaveModeController),
 * the time is stored, the caller gets RESULT_OK, and the page's ad step runs (showAd, then
 * onAdFinished).
 */
public abstract class MainOptActivity extends BaseFrameActivity implements PowerSaveModeTask.OnSaveFinishedListener {
    /** Longest the row animations may take before the saving starts anyway. */
    public static final long ANIMATION_TIMEOUT = 3000L;
    /** How long the page waits for its ad after the saving is done. */
    public static final long AD_WAIT = 1500L;

    public Timer timer;
    public final List<View> pendingViews = new ArrayList<>();
    public View iconView;
    public View targetView;
    public TextView statusText;
    public boolean saveStarted;
    public boolean saveDone;
    public boolean adFinished;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable saveTimeout = new Runnable() {
        @Override
        public void run() {
            startSaveMode();
        }
    };
    public final Runnable adWait = new Runnable() {
        @Override
        public void run() {
            finishAd(false);
        }
    };

    /** Starts the page's ad once the saving is done. */
    public abstract void showAd();

    /** The ad step is over; skipped is true when the user left before the ad could show. */
    public abstract void onAdFinished(boolean skipped);

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentView(R.layout.battery_activity_opt);
        NaviBar naviBar = findViewById(R.id.opt_navi);
        naviBar.setTitle(getString(R.string.opt_title));
        naviBar.setListener(new NaviBar.OnNaviBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });
        iconView = findViewById(R.id.opt_icon);
        targetView = findViewById(R.id.opt_target);
        statusText = findViewById(R.id.opt_status);
        statusText.setText(R.string.opt_running);
        LinearLayout items = findViewById(R.id.opt_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            pendingViews.add(row);
            AlphaAnimation appear = new AlphaAnimation(0f, 1f);
            appear.setDuration(300);
            appear.setStartOffset(200L * i);
            appear.setAnimationListener(new ToolbarAnimationListener(this, row));
            row.startAnimation(appear);
        }
        handler.postDelayed(saveTimeout, ANIMATION_TIMEOUT);
    }

    /** Runs once, after the animations: writes the modes on the first run, then applies the selected one. */
    public final void startSaveMode() {
        if (saveStarted || destroyed) {
            return;
        }
        saveStarted = true;
        handler.removeCallbacks(saveTimeout);
        if (timer != null) {
            timer.cancel();
        }
        targetView.clearAnimation();
        if (PrefsUtil.getBoolean("KEY_SAVE_MODE_TRANSLATE_DAT", false)) {
            onSaveModeReady();
        } else {
            new PowerSaveModeTask(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /** The modes are in save_mode_db: apply the selected one and go on to the ad. */
    public void onSaveModeReady() {
        if (saveDone || destroyed) {
            return;
        }
        saveDone = true;
        SaveMode before = SaveModeManager.getInstance(this).getCurrentMode();
        SaveMode mode = null;
        for (SaveModeDao.SaveModeItem item : new SaveModeDao(this).loadSaveModes()) {
            if (item.selected && item.mode != null) {
                mode = item.mode;
            }
        }
        if (mode == null) {
            mode = SaveModeManager.getInstance(this).getMode("mode.balance");
        }
        new SaveModeController().applyMode(mode);
        long now = ApkDownloader.getCurrentTime();
        PrefsUtil.putLong("sp_key_last_optimzie_time", now, null);
        PrefsUtil.putLong("sp_key_last_optimize_duration", gainedMinutes(before, mode), null);
        statusText.setText(R.string.opt_done);
        setResult(RESULT_OK);
        showAd();
        handler.postDelayed(adWait, AD_WAIT);
    }

    /**
     * Minutes of battery time the mode gains at the current level, by the same per-feature costs
     * the available-time estimate uses (Wi-Fi 150, mobile data 165, GPS 135, Bluetooth 40 minutes
     * of a full battery).
     */
    public static long gainedMinutes(SaveMode before, SaveMode after) {
        long minutes = 0;
        if (before.wifiEnabled && !after.wifiEnabled) {
            minutes += 150;
        }
        if (before.mobileDataEnabled && !after.mobileDataEnabled) {
            minutes += 165;
        }
        if (before.gpsEnabled && !after.gpsEnabled) {
            minutes += 135;
        }
        if (before.bluetoothEnabled && !after.bluetoothEnabled) {
            minutes += 40;
        }
        int level = ApkDownloader.getBatteryInfo().level;
        return minutes * (level > 0 ? level : 100) / 100;
    }

    public final void finishAd(boolean skipped) {
        if (adFinished) {
            return;
        }
        adFinished = true;
        handler.removeCallbacks(adWait);
        onAdFinished(skipped);
    }

    @Override
    public void onBackPressed() {
        // Leaving after the saving skips the wait for the ad; before it, the page just closes.
        if (saveDone && !adFinished) {
            finishAd(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(saveTimeout);
        handler.removeCallbacks(adWait);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
