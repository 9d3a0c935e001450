/*
 * Lets the user switch the lock-screen page on or off. The state is stored in the preference
 * lockscreen_manual_lockscreen_state, read at startup with a default of true, kept in lockEnabled
 * and shown as an on or off image. Each tap flips the state, logs an analytics event and saves the
 * new value. The page can appear above the lock screen, and the navigation bar's left button
 * closes it.
 */
package com.talrobex.battery.business.lockscreen.page;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.power.leidiandianchiyouhua.R;

import unnamed.Analytics;
import unnamed.Interstitial;
import unnamed.Logger2;
import unnamed.PrefsUtil;

/**
 * @describe 同屏器设置
 */
public class LockScreenSettingActivity extends BaseFrameActivity implements Interstitial {
    public NaviBar naviBar;
    public ImageView switchImage;
    public boolean lockEnabled = false;

    @Override
    public boolean isStatusBarTransparent() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        initialized = false;
        context = this;
        setContentView(R.layout.activity_lockscreen_setting);
        switchImage = findViewById(R.id.ib_switcher);
        naviBar = findViewById(R.id.naviBar);

        // setShowWhenLocked is available only from O_MR1, so older versions use the window flag
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        naviBar.setListener(new NaviBar.OnNaviBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        // Without a saved value the switch starts out on.
        lockEnabled = PrefsUtil.getBoolean("lockscreen_manual_lockscreen_state", true);
        switchImage.setImageResource(lockEnabled ? R.drawable.on : R.drawable.off);
        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first, so the analytics event, the saved preference and the
                // image all show the new value.
                lockEnabled = !lockEnabled;
                Analytics.getInstance().onEvent("lockscreen", lockEnabled ? "set_open" : "set_close");
                PrefsUtil.putBoolean("lockscreen_manual_lockscreen_state", lockEnabled, null);
                switchImage.setImageResource(lockEnabled ? R.drawable.on : R.drawable.off);
                // Reads the value back from preferences, so the log shows what was actually
                // stored.
                Logger2.debug("lockscreen", "current state: " + PrefsUtil.getBoolean("lockscreen_manual_lockscreen_state", true));
            }
        });
    }
}
