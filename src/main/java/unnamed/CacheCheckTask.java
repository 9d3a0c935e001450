/*
 * Timer task that returns at once unless shouldUseSplashTime passes, and otherwise asks the ad
 * system to refill its cache for seven fixed ad types, tagging each request "timer_task_" plus the
 * type.
 */
package unnamed;

import java.util.TimerTask;

public final class CacheCheckTask extends TimerTask {
    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        if (!AdConfigManager.AdConfigManagerHolder.instance.shouldUseSplashTime()) {
            return;
        }
        Logger2.log("ad_log", "定时任务检查缓存");
        for (String str : new String[]{"feed", "small_feed", "splash", "interstitial", "full_screen_interstitial", "full_screen_video_ad", "reward_video"}) {
            NewAdSystem.INSTANCE.cacheNextIfNeeded(str, "timer_task_" + str);
        }
    }
}
