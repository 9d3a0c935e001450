/*
 * Home tab screen: shows the battery level, the estimated time left and a safe or warning state,
 * and sends taps on its tiles to the matching feature screens. onCreateView binds the views that
 * updateBatteryStatus writes to, so the refreshes in onActivityCreated and onResume rely on it
 * having run first. onResume also posts a task that walks the guide manager's items and may pop
 * one WxGuideItem dialog, throttled by remote config and by counters kept in preferences. The
 * isActive flag, set in onResume and cleared in onStop, lets that posted task skip its work once
 * the fragment has stopped.
 */
package com.talrobex.battery.home.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.battery.business.battery.MonitorBatteryInfoActivity;
import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.business.clean.MessageBoxOpenActivity;
import com.talrobex.battery.business.clean.TrashCleanActivity;
import com.talrobex.battery.business.opt.PowerSavingActivity;
import com.talrobex.battery.business.powerusage.PowerUseDetailsActivity;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.battery.home.view.HomeBatteryView;
import com.talrobex.framework.base.BaseFragment;
import com.talrobex.newbattery.charge.ChargeProtectionActivity;
import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;
import com.power.leidiandianchiyouhua.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.AppUtils2;
import unnamed.ApkDownloader;
import unnamed.BatteryLevelManager;
import unnamed.ClickDebouncer;
import unnamed.GeneralAdUtilsKt;
import unnamed.GuideDismissListener;
import unnamed.GuideItem;
import unnamed.GuideManager;
import unnamed.Logger2;
import unnamed.PrefsUtil;
import unnamed.RemoteConfig;
import unnamed.WxGuideItem;

/**
 * onCreateView registers this fragment as the click listener of each tile and of the power-saving
 * button, so onClick tells them apart by view id.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, View.OnKeyListener {
    public static final int defaultStatusCode = 0;

    /**
     * Kept so that onResume can post the guide task onto this view's message queue.
     */
    public View rootView;

    public TextView availableTimeText;

    public TextView powerConsumptionStatusText;

    public HomeBatteryView batteryView;

    public ImageView lightningIcon;

    public TextView powerRatioText;

    public TextView powerSavingButton;

    /**
     * Built in onCreateView from a WxGuideItem; the task posted by onResume iterates its items.
     */
    public GuideManager guideManager;

    /**
     * Logs an analytics event under the "home" category, e.g. reportEvent("clean") sends ("home",
     * "clean").
     */
    public final void reportEvent(String event) {
        Analytics analytics = Analytics.getInstance();
        analytics.onEvent("home", event);
    }

    /**
     * Renders one battery snapshot. batteryInfo drives the percent, the bar and the time text, and
     * may be null, in which case those views keep their old content. batteryLevel alone picks the
     * look: 70 or more is safe, anything lower is a warning. remainingTime is split as minutes.
     */
    @SuppressLint("SetTextI18n")
    public void updateBatteryStatus(BatteryInfo batteryInfo, int batteryLevel, long remainingTime) {
        if (batteryInfo != null) {
            batteryView.setCurrentProcess(batteryInfo.level);
            powerRatioText.setText(batteryInfo.level + "%");
            if (remainingTime > 0) {
                availableTimeText.setVisibility(View.VISIBLE);
                // Splits the minutes into hours and leftover minutes, e.g. 135 gives hours 2 and
                // minutes 15. Under 60, hours is 0 and only the minute part is appended.
                long hours = remainingTime / 60L;
                long minutes = remainingTime - 60L * hours;
                StringBuffer remainingString = new StringBuffer();

                if (hours > 0) {
                    remainingString.append(getString(R.string.hour_format, hours));
                }

                if (minutes >= 0) {
                    remainingString.append(getString(R.string.min_format, minutes));
                    availableTimeText.setText(getString(R.string.main_fragment_time, remainingString.toString()));
                } else {
                    availableTimeText.setText(getString(R.string.main_fragment_time, remainingString.toString()));
                }
            } else {
                // No positive estimate: a level of 0 gets its own message. Otherwise the time line
                // is hidden but keeps its space (INVISIBLE, not GONE).
                if (batteryInfo.level == 0) {
                    availableTimeText.setText(getString(R.string.main_fragment_time2));
                } else {
                    availableTimeText.setVisibility(View.INVISIBLE);
                }
            }
        }

        // The state comes from the separate batteryLevel argument, not from batteryInfo.level, so
        // the two sources can differ.
        if (batteryLevel >= 70) {
            showSafeState();
        } else {
            showWarningState();
        }

        // The page background belongs to the host activity, so it is only changed when that host
        // is MainActivity, using the same threshold of 70.
        if (activity != null && activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            boolean safeState = batteryLevel >= 70;
            mainActivity.homeBackground.setBackgroundResource(safeState ? R.drawable.bg_home_safe : R.drawable.bg_home_warning);
        }
    }

    /**
     * Safe look: best-status text, percent in the primary colour and the safe lightning icon; the
     * power-saving button is removed from the layout.
     */
    public void showSafeState() {
        powerConsumptionStatusText.setText(getText(R.string.main_fragment_status_best));
        powerSavingButton.setVisibility(View.GONE);
        powerRatioText.setTextColor(getResources().getColor(R.color.colorPrimary));
        lightningIcon.setImageResource(R.drawable.icon_lightning_safe);
    }

    /**
     * Warning look: the reverse of showSafeState, and it also reveals the one-tap power-saving
     * button.
     */
    public void showWarningState() {
        powerConsumptionStatusText.setText(getText(R.string.high_power_consumption));
        powerSavingButton.setVisibility(View.VISIBLE);
        powerRatioText.setTextColor(getResources().getColor(R.color.color_fd4d57));
        lightningIcon.setImageResource(R.drawable.icon_lightning);
    }

    /**
     * First refresh, once the views from onCreateView exist; unlike onResume, it takes the battery
     * snapshot from ApkDownloader.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        long remainingTime = ApkDownloader.getRemainingMinutes();
        int level = BatteryLevelManager.getInstance().getBatteryLevel();
        BatteryInfo info = ApkDownloader.getCurrentBatteryInfo();
        updateBatteryStatus(info, level, remainingTime);
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap when ClickDebouncer reports it as rapid, so a fast double tap does not
        // launch a screen twice.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ll_charge_protection:
                reportEvent("charge_maintain");
                Intent chargeProtectIntent = new Intent(activity, ChargeProtectionActivity.class);
                startActivity(chargeProtectIntent);
                break;
            case R.id.ll_battery_monitoring:
                reportEvent("battery");
                Intent batteryInfoIntent = new Intent(activity, MonitorBatteryInfoActivity.class);
                startActivity(batteryInfoIntent);
                break;
            case R.id.tv_see_battery_level:
                // This tile logs under the "power" category rather than through reportEvent's
                // "home".
                Analytics.getInstance().onEvent("power", "details");
                startActivity(new Intent(activity, PowerUseDetailsActivity.class));
                break;
            case R.id.ll_battery_cooling:
                reportEvent("cooling");
                Intent coolDownIntent = CoolingDownActivity.createIntent();
                startActivity(coolDownIntent);
                break;
            case R.id.ll_monitor_push:
                reportEvent("pushclean");
                startActivity(MessageBoxOpenActivity.newIntent());
                break;
            case R.id.ll_monitor_speed:
                reportEvent("speed");
                startActivity(MemoryBoostActivity.createIntent());
                break;
            case R.id.ll_trash_clean:
                reportEvent("clean");
                startActivity(TrashCleanActivity.newIntent());
                break;

            case R.id.tv_home_one_click_power_saving:
                reportEvent("power");
                // Started through the host activity with request code 205, so the result reaches
                // the activity's onActivityResult, not this fragment.
                activity.startActivityForResult(new Intent(AppUtils2.appContext,
                        PowerSavingActivity.class), 205);
                break;
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views bound here must exist before updateBatteryStatus runs; onActivityCreated and
        // onResume call it after this.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        powerConsumptionStatusText = rootView.findViewById(R.id.tv_power_consumption_status);
        availableTimeText = rootView.findViewById(R.id.tv_home_available_time);
        batteryView = rootView.findViewById(R.id.view_home_battery);
        powerRatioText = rootView.findViewById(R.id.tv_power_ratio);
        lightningIcon = rootView.findViewById(R.id.iv_lightning);
        powerSavingButton = rootView.findViewById(R.id.tv_home_one_click_power_saving);

        rootView.findViewById(R.id.ll_trash_clean).setOnClickListener(this);
        rootView.findViewById(R.id.ll_monitor_push).setOnClickListener(this);
        rootView.findViewById(R.id.ll_battery_monitoring).setOnClickListener(this);
        rootView.findViewById(R.id.ll_charge_protection).setOnClickListener(this);
        rootView.findViewById(R.id.ll_monitor_speed).setOnClickListener(this);
        rootView.findViewById(R.id.ll_battery_cooling).setOnClickListener(this);
        rootView.findViewById(R.id.tv_see_battery_level).setOnClickListener(this);
        powerSavingButton.setOnClickListener(this);

        // requireActivity throws IllegalStateException when no activity is attached.
        guideManager = new GuideManager(requireActivity(), new WxGuideItem());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes only the back key's down event; every other key, and the back key's up event,
        // is left unhandled.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    @Override
    public void onResume() {
        super.onResume();
        reportEvent("show");

        // Refreshes on every return to the screen; here the snapshot comes from GeneralAdUtilsKt
        // rather than from ApkDownloader.
        long remainingTime = ApkDownloader.getRemainingMinutes();
        int level = BatteryLevelManager.getInstance().getBatteryLevel();
        BatteryInfo currentBatteryInfo = GeneralAdUtilsKt.getBatteryInfo();
        updateBatteryStatus(currentBatteryInfo, level, remainingTime);

        // Set before posting so that the task can run; onStop clears it, so a task still queued
        // after the fragment stops returns early.
        isActive = true;
        // Posted so the guide check runs after onResume returns; by then the fragment may be
        // detached or stopped, hence the two checks.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                if (!isActive) {
                    return;
                }

                // The loop stops at the first item that is already done or has just been shown.
                for (GuideItem item : guideManager.items) {
                    // An unfinished item is cast to WxGuideItem, so every item the loop reaches
                    // must be of that type.
                    if (!item.done) {
                        WxGuideItem wxItem = (WxGuideItem) item;
                        boolean allowed = true;
                        // While this preference is true (the default), the throttling below is
                        // skipped and the dialog shows at once.
                        if (!PrefsUtil.getBoolean("sp_key_guide_need_wx", true)) {
                            JSONObject config = RemoteConfig.instance.getConfig().optJSONObject("guide_wx");
                            // Reloads the limits only when the config object differs by reference
                            // from the one cached on the item; a missing key becomes -1, which
                            // fails the check below.
                            if (config != null && wxItem.config != config) {
                                wxItem.maxTimes = config.optInt("times", -1);
                                wxItem.popIntervalMinutes = config.optInt("delta_pop", -1);
                                wxItem.finishIntervalMinutes = config.optInt("delta_finish", -1);
                                wxItem.config = config;
                            }
                            // All three limits must be usable: at least one show per day and
                            // intervals that are not negative.
                            if (wxItem.maxTimes > 0 && wxItem.popIntervalMinutes >= 0 && wxItem.finishIntervalMinutes >= 0) {
                                // With no stored finish time the default is now, so sinceFinish is
                                // about 0 and the check passes only when finishIntervalMinutes is
                                // 0.
                                long sinceFinish = System.currentTimeMillis()
                                        - PrefsUtil.getLong("sp_key_guide_wx_finish", System.currentTimeMillis());
                                TimeUnit unit = TimeUnit.MINUTES;
                                if (sinceFinish < unit.toMillis(wxItem.finishIntervalMinutes)) {
                                    Logger2.log("home_guide", "wx guide again drop last finish", sinceFinish, "ms");
                                    allowed = false;
                                } else {
                                    // With no stored pop time the default 0 makes sincePop the
                                    // full epoch time, so this check never blocks the first pop.
                                    long sincePop = System.currentTimeMillis() - PrefsUtil.getLong("sp_key_guide_wx_pop", 0L);
                                    if (sincePop < unit.toMillis(wxItem.popIntervalMinutes)) {
                                        Logger2.log("home_guide", "wx guide again drop last pop", sincePop, "ms");
                                        allowed = false;
                                    } else {
                                        long lastTime = PrefsUtil.getLong("sp_key_guide_wx_time", 0L);
                                        int times = PrefsUtil.getInt("sp_key_guide_wx_times", 0);
                                        // The daily counter restarts when nothing has been
                                        // recorded yet or when daysBetween puts the last record on
                                        // another day.
                                        if (0L == lastTime || AppUtils2.daysBetween(lastTime, System.currentTimeMillis()) != 0) {
                                            times = 0;
                                        }
                                        // Example: with maxTimes 2 and 2 shows already counted
                                        // today, the dialog is dropped; on a new day the count
                                        // restarts at 1. The counter is saved before the dialog is
                                        // built.
                                        if (0L == lastTime || AppUtils2.daysBetween(lastTime, System.currentTimeMillis()) != 0
                                                || times < wxItem.maxTimes) {
                                            PrefsUtil.putLong("sp_key_guide_wx_time", System.currentTimeMillis(), null);
                                            times++;
                                            PrefsUtil.putInt("sp_key_guide_wx_times", times, null);
                                        } else {
                                            Logger2.log("home_guide", "wx guide again drop today max times", lastTime, times);
                                            allowed = false;
                                        }
                                    }
                                }
                            } else {
                                Logger2.log("home_guide", "wx guide again drop no configs");
                                allowed = false;
                            }
                        }
                        // A refused item does not end the loop; the next item is tried.
                        if (!allowed) {
                            continue;
                        }
                        WxGuideItem.GuideDialog dialog = new WxGuideItem.GuideDialog(wxItem.activity);
                        dialog.setOnDismissListener(new GuideDismissListener(wxItem));
                        dialog.show();
                        // The pop time is saved after the show, so popIntervalMinutes is measured
                        // from this display; done keeps this item from being offered again by this
                        // manager.
                        PrefsUtil.putLong("sp_key_guide_wx_pop", System.currentTimeMillis(), null);
                        wxItem.done = true;
                    }
                    break;
                }
            }
        });
    }

    /**
     * Read by the task posted in onResume; written on the main thread in onResume and onStop.
     */
    public boolean isActive;

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }
}
