package com.ralrobex.sdk.cooling;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrobex.sdk.BaseActivity;
import com.ralrobex.sdk.R;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSwitch;
import unnamed.CoolingAnimListener;
import unnamed.PrefsUtil;

/**
 * Screen of the cooling: battery temperature, the status line, eight cooling marks that appear one
 * after another (the countable ones drive the progress) and the banner space.
 */
public abstract class BaseCoolingUiActivity extends BaseActivity {
    public static final int[] ANIM_VIEW_IDS = {R.id.cooling_anim_0, R.id.cooling_anim_1, R.id.cooling_anim_2,
            R.id.cooling_anim_3, R.id.cooling_anim_4, R.id.cooling_anim_5, R.id.cooling_anim_6, R.id.cooling_anim_7};
    /** The last two marks are the closing ones and don't count towards the progress. */
    public static final int COUNTABLE = 6;

    public NaviBar naviBar;
    public ViewGroup bannerContainer;
    public TextView temperatureView;
    public TextView statusView;
    public TextView progressView;
    public final List<AnimItem> animItemList = new ArrayList<>();
    public int finishedCount;
    /** Apps found hot (stopped) by this run. */
    public int hotCount;
    public boolean finished;

    public static class AnimItem {
        public final View view;
        public final boolean countable;

        public AnimItem(View view, boolean countable) {
            this.view = view;
            this.countable = countable;
        }
    }

    /** The run is over; skipped when the phone was cooled a moment ago. */
    public abstract void onCoolingFinished(boolean skipped, int hot);

    public abstract void onSettingClick();

    /** Starts the work; called once the views are set up. */
    public abstract void startCooling();

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        long last = PrefsUtil.getLongFrom("last_cooling_time", 0L, "sp_clean_a");
        if (Math.abs(System.currentTimeMillis() - last) < AdSwitch.skipInterval) {
            finished = true;
            onCoolingFinished(true, 0);
            return;
        }
        setContentView(R.layout.cooling_activity_cooling);
        setupViews();
        startCooling();
    }

    public void setupViews() {
        naviBar = findViewById(R.id.naviBar);
        bannerContainer = findViewById(R.id.cooling_banner);
        temperatureView = findViewById(R.id.cooling_temperature);
        statusView = findViewById(R.id.cooling_status);
        progressView = findViewById(R.id.cooling_progress);
        naviBar.setBackgroundResource(R.color.clean_blue);
        naviBar.setTitle(getString(R.string.cooling_title));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setNeedBtn(true, true);
        naviBar.rightButton.setImageResource(R.drawable.cooling_ic_setting);
        naviBar.setListener(new NaviBar.OnNaviBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                onSettingClick();
            }
        });
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int temperature = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) : 0;
        temperatureView.setText(getString(R.string.cooling_temperature, temperature / 10f));
        statusView.setText(R.string.cooling_scanning);
        animItemList.clear();
        for (int i = 0; i < ANIM_VIEW_IDS.length; i++) {
            View view = findViewById(ANIM_VIEW_IDS[i]);
            view.setVisibility(View.INVISIBLE);
            animItemList.add(new AnimItem(view, i < COUNTABLE));
        }
        updateProgress();
    }

    /** Shows the marks one by one, 60 ms apart; CoolingAnimListener counts them. */
    public void startAnimations() {
        statusView.setText(getString(R.string.cooling_running, hotCount));
        CoolingAnimListener listener = new CoolingAnimListener(this);
        for (int i = 0; i < animItemList.size(); i++) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(animItemList.get(i).view, "alpha", 0f, 1f);
            animator.setDuration(400L);
            animator.setStartDelay(i * 60L);
            animator.addListener(listener);
            animator.start();
        }
    }

    public void updateProgress() {
        progressView.setText(getString(R.string.cooling_progress, finishedCount * 100 / COUNTABLE));
    }

    public void onAllAnimEnd() {
        if (finished || destroyed) {
            return;
        }
        finished = true;
        PrefsUtil.putLong("last_cooling_time", System.currentTimeMillis(), "sp_clean_a");
        statusView.setText(R.string.cooling_done);
        onCoolingFinished(false, hotCount);
    }
}
