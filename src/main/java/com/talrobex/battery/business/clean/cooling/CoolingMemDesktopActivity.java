package com.talrobex.battery.business.clean.cooling;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.business.clean.TrashCleanActivity;
import com.talrobex.battery.business.clean.cooling.view.LauncherMonitorBackgroundRelativeLayout;
import com.talrobex.battery.business.service.TalrobexService;
import com.talrobex.framework.base.BaseFrameActivity;
import com.power.leidiandianchiyouhua.R;

import unnamed.CoolingWhiteList;
import unnamed.Interstitial;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.BoostEffectListener;
import unnamed.CoolingCancelRunnable;
import unnamed.Analytics;
import unnamed.SnowFlakeRunnable;
import unnamed.SnowStopRunnable;
import unnamed.AppUtils2;
import unnamed.LayoutHider;

/**
 * 在桌面环境下
 * 展示冷却、加速等效果的中转Activity
 *
 */
public class CoolingMemDesktopActivity extends BaseFrameActivity implements Interstitial {
    public static Intent createIntent() {
        return new Intent(AppUtils2.application, CoolingMemDesktopActivity.class);
    }
    public static long lastCoolingTime = 0;
//    总共杀死进程数，释放内存
    public long realeseMemory = 0;
    public int killedProcess = 0;
    public ImageView arrowView;
    public ImageView circleView;
    public LinearLayout clearMemLayout;
    public TextView clearMemTV;
    public TextView clearTitleTV;
    public TextView clearUnitTV;
    public ObjectAnimator objectAnimator;

    public final void startSnowEffect() {
//        雪花飞舞界面
        final LauncherMonitorBackgroundRelativeLayout layout = (LauncherMonitorBackgroundRelativeLayout) findViewById(R.id.snow);
        findViewById(R.id.rl_clean_mem).setVisibility(View.GONE);
//        一分钟内只触发一次冷却
        if (System.currentTimeMillis() - lastCoolingTime > 60 * 1000) {
            lastCoolingTime = System.currentTimeMillis();
//            开始清理后台进程
            CoolingWhiteList.getInstance().clean(cleanListener, null);
            layout.setVisibility(View.VISIBLE);
            layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 10; i++) {
//                        雪花飘
                        layout.postDelayed(new SnowFlakeRunnable(layout), i * 70);
                    }
                    layout.postDelayed(new SnowStopRunnable(layout),              1500);
                    layout.postDelayed(new LayoutHider(layout),                   3000);
                }
            }, 300);
        } else {
            showToast(getString(R.string.cooling_auto_break_toast));
            finish();
        }

    }
    public final void showToast(String text) {
        Toast toast = new Toast(this);
        View v = View.inflate(this, R.layout.layout_image_toast, null);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        TextView toastMsg = (TextView) v.findViewById(R.id.toast_msg);
        toastMsg.setText(text);
        AppUtils2.fixToast(toast);
        toast.show();
    }
    /**
     * 清理完成后的回调
     */
    public CoolingWhiteList.CleanListener cleanListener = new CoolingWhiteList.CleanListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onCleaned(long cleanedMem, int killedProcesses) {
            realeseMemory = cleanedMem;
            killedProcess = killedProcesses;
            boolean coolingEffect = getIntent().getBooleanExtra(ARG_BATTERY_SNOWING_EFFECT, false);
            boolean cpuEffect = getIntent().getBooleanExtra(ARG_CPU_SNOWING_EFFECT, false);
            if (coolingEffect || cpuEffect) {

                long curTime = System.currentTimeMillis();
//                上次点击冷却距离当前时间
                long delta = curTime - lastCoolingTime;
//                要求冷却时间至少3秒
//                如果时间大于3s,就不延时
                long extra = (delta >= 3000 ? 0 : 3000 - delta);
                ThreadUtils.mainHandler.postDelayed(new Runnable(){
                    @Override
                    public void run(){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if(killedProcess > 0){
                                showToast(String.format(getString(R.string.float_window_toast_Oreo), killedProcess));
                            }
                        }else{
                            if (realeseMemory > 0 && killedProcess > 0) {
                                showToast(String.format(getString(R.string.float_window_toast), killedProcess, (int) (1.0 * realeseMemory / 1024 / 1024)));
                            }
                        }

                        startService(TalrobexService.createIntent());
                        finish();
                    }
                }, extra);
            }
            boolean boostEffect = getIntent().getBooleanExtra(ARG_BOOST_EFFECT, false);
            if (boostEffect) {
//                加速动画不足2秒则补足2秒后再结束
                objectAnimator.addListener(new BoostEffectListener(CoolingMemDesktopActivity.this));
                long curTime = System.currentTimeMillis();
                long delta = curTime - boostStartTime;
                long extra = (delta >= 2000 ? 0 : 2000 - delta);
                ThreadUtils.mainHandler.postDelayed(new CoolingCancelRunnable(CoolingMemDesktopActivity.this), extra);
            }

        }
    };
    public long boostStartTime;
    private static final String ARG_BOOST_EFFECT = "arg_boost_effect";
    private static final String ARG_BATTERY_SNOWING_EFFECT = "arg_battery_snowing_effect";
    private static final String ARG_CPU_SNOWING_EFFECT = "arg_cpu_snowing_effect";
    private static final String ARG_CLEAN_SNOWING_EFFECT = "arg_clean_snowing_effect";
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void initContent(Bundle bundle) {
        statusBarEnabled = false;
        context = this;
        setContentView(R.layout.activity_cooling_mem_desktop);
        overridePendingTransition(0, 0);
        if (getIntent() == null) {
            Logger2.log("BatteryApp", "intent null");
            finish();
        } else if (getIntent().getBooleanExtra(ARG_BATTERY_SNOWING_EFFECT, false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AppUtils2.canDrawOverlays(this)) {
                startActivity(CoolingDownActivity.createIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            } else {
                Analytics.getInstance().onEvent("nm_bar", "cooling");
                startSnowEffect();
            }
        } else if (getIntent().getBooleanExtra(ARG_CLEAN_SNOWING_EFFECT, false)) {
            Analytics.getInstance().onEvent("nm_bar", "clean");
            startActivity(TrashCleanActivity.newIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else if (getIntent().getBooleanExtra(ARG_CPU_SNOWING_EFFECT, false)) {
            startSnowEffect();
        } else if (getIntent().getBooleanExtra(ARG_BOOST_EFFECT, false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AppUtils2.canDrawOverlays(this)) {
                startActivity(MemoryBoostActivity.createIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            } else  {
                Analytics.getInstance().onEvent("nm_bar", "speed");
//                加速界面
                arrowView = (ImageView) findViewById(R.id.anim_arrow);
                circleView = (ImageView) findViewById(R.id.anim_circle_bg);
                clearMemTV = (TextView) findViewById(R.id.tv_clear_mem);
                clearTitleTV = (TextView) findViewById(R.id.tv_clear_title);
                clearUnitTV = (TextView) findViewById(R.id.tv_clear_unit);
                clearMemLayout = (LinearLayout) findViewById(R.id.ll_clear_mem);
//            设置外圈旋转动画
                objectAnimator = ObjectAnimator.ofFloat(circleView, "rotation", 0.0f, 360.0f * 30);
                objectAnimator.setDuration(13 * 1000);
                objectAnimator.start();
                boostStartTime = System.currentTimeMillis();
//            关闭后台应用
                CoolingWhiteList.getInstance().clean(cleanListener, null);
            }
        } else {
            Logger2.log("BatteryApp", "can not find any corresponding extras!");
            finish();
        }
    }
}
