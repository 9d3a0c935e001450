/*
 * Tracks whether the app is in front by counting activities started minus activities stopped,
 * skipping any activity whose class name contains an excluded entry. When the count rises from
 * zero to one, it records the start time and sends an "app"/"open" event. When the count falls
 * back to zero, it reports the elapsed whole seconds as a usage event tagged with the analytics
 * source. The constructor can seed the count at one when the app is already in front at
 * registration, so the matching stop still balances it. Activity creation while nothing is counted
 * sets the channel, based on whether the push notification activity opened the app.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.umeng.message.notify.UPushMessageNotifyActivity;

import java.util.Arrays;
import java.util.List;

public class AppLifecycleStats implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of non-excluded activities started but not yet stopped; zero means the app is in the
     * background.
     */
    public int foregroundCount = 0;
    @Nullable public List<String> excludedActivities;
    public long foregroundStartTime = 0L;
    public static boolean initialized = false;

    public AppLifecycleStats(@Nullable String[] excludedActivities, boolean isAppForeground) {
        if (excludedActivities != null) {
            this.excludedActivities = Arrays.asList(excludedActivities);
        }
        if (isAppForeground) {
            foregroundCount++;
            foregroundStartTime = System.currentTimeMillis();
            Analytics.getInstance().onEvent("app", "open");
            Logger2.log("StatAppLifecycle", "app became foreground from init");
        }
    }

    public final boolean isExcluded(Activity activity) {
        if (activity == null) {
            // A null activity counts as excluded, so it never moves the foreground count.
            return true;
        }
        String cls = activity.getClass().getName();
        if (excludedActivities != null) {
            for (String excl : excludedActivities) {
                // An entry matches when the class name contains it. For example, the entry
                // "a.SplashActivity" also excludes "a.SplashActivity2".
                if (!TextUtils.isEmpty(excl) && cls.contains(excl)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isExcluded(activity)) {
            return;
        }

        // Excluded activities return above, so they never count toward the foreground.
        foregroundCount++;
        if (foregroundCount == 1) {
            foregroundStartTime = System.currentTimeMillis();
            Analytics.getInstance().onEvent("app", "open");
            Logger2.log("StatAppLifecycle", activity.getClass().getCanonicalName(), "app became foreground");
        }
    }

    @Override
    public void onActivityCreated(Activity p1, Bundle p2) {
        // Created runs before started, so the count is still zero for the activity that opens the
        // app; creations during a visible session leave the channel alone.
        if(foregroundCount == 0) {
            // Any throwable from setting the channel is swallowed, so it cannot break lifecycle
            // dispatch.
            try {
                if (p1 instanceof UPushMessageNotifyActivity) {
                    // 推送消息打开应用
                    ChannelSetter.setChannel("upush");
                } else {
                    ChannelSetter.setChannel("main");
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isExcluded(activity)) {
            return;
        }

        foregroundCount--;
        if (foregroundCount == 0) {
            // Whole seconds in front: a start at 10000 ms and a stop at 12500 ms gives 2, while a
            // session under one second gives 0 and is only logged, not reported.
            long time = (System.currentTimeMillis() - foregroundStartTime) / 1000L;
            if (time > 0) {
                AppUsageTimeEvent evt = new AppUsageTimeEvent(time, Analytics.getInstance().source);
                Analytics.getInstance().report(evt);
            }
            Logger2.log("StatAppLifecycle", activity.getClass().getCanonicalName(), "app became background", time);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
