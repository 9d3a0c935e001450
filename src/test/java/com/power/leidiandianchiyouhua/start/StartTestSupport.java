package com.power.leidiandianchiyouhua.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.talrobex.battery.SplashActivity;
import com.talrobex.battery.home.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppStatusTracker;
import unnamed.ClickDebouncer;
import unnamed.FlowSource;
import unnamed.PrefsUtil;

/**
 * Shared steps of the start/shell tests. Robolectric keeps the app's statics between tests of one
 * JVM: AppProcessTest resets the process state, and each test also what the start pages set.
 */
final class StartTestSupport {
    private StartTestSupport() {
    }

    /** What the start tests leave beyond the process state AppProcessTest resets. */
    static void resetProcessState() {
        AppStatusTracker.instance = null;
        ClickDebouncer.lastClickTime = 0L;
        MainActivity.sPaused = false;
        FlowSource.instance = null;
    }

    static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static void acceptPrivacy() {
        PrefsUtil.putInt("sp_accept_lds_privacy_code", 197, "app");
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap as the user makes it, after the debounce window of the previous one. */
    static void tap(View view) {
        ClickDebouncer.lastClickTime = 0L;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity classes started since the last call, oldest first. */
    static List<String> startedActivities() {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                names.add(0, intent.getComponent().getClassName());
            }
        }
        return names;
    }

    static void sendBattery(int level, boolean plugged) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0);
        battery.putExtra(BatteryManager.EXTRA_STATUS, plugged ? BatteryManager.BATTERY_STATUS_CHARGING
                : BatteryManager.BATTERY_STATUS_DISCHARGING);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
    }

    static String splashName() {
        return SplashActivity.class.getName();
    }
}
