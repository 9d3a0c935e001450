/*
 * Does the bookkeeping for one shown ad. It bumps the per-position load count, stores the ad's cpm
 * as the position's last cpm and passes the cpm to a CpmReportTask through ThreadUtils.execute. It
 * also adds the cpm to the premium total while within DAY_MILLIS of install, and increments the
 * global show counters in preferences. All state lives in singletons and preferences; the task
 * itself only reads its AdData.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

public final class AdShowTask implements Runnable {
    public final AdData adInfo;

    public AdShowTask(AdData adData) {
        this.adInfo = adData;
    }

    @Override
    public final void run() {
        AdData adData = this.adInfo;
        // Ads whose sdkType is 100 skip the per-position count but go through everything after it.
        if (adData.sdkType != 100) {
            AdConfigManager adConfigManager = AdConfigManager.AdConfigManagerHolder.instance;
            String str = adData.adPos;
            Integer num = adConfigManager.loadTimes.get(str);
            // With no in-memory count yet, the value from getLoadTime seeds it before one is
            // added.
            if (num == null) {
                num = Integer.valueOf(adConfigManager.getLoadTime(str));
            }
            int intValue = num.intValue() + 1;
            adConfigManager.loadTimes.put(str, Integer.valueOf(intValue));
            AdExtras.InterstitialExtras extras = adConfigManager.interstitialExtras;
            // The in-memory map is always updated, but the count is persisted only while it stays
            // within maxLoadTimes. With no interstitial extras the limit is 0, so nothing is
            // persisted. For example, with maxLoadTimes 3, counts 1 to 3 are written and 4 is not.
            if (intValue <= (extras == null ? 0 : extras.maxLoadTimes)) {
                Logger2.log("ad_log", "更新广告显示次数： " + str + " ：" + intValue);
                PrefsUtil.putInt("load_time_" + str, intValue, "ad_configs_file");
            }
        }
        adData.markShown();
        AdConfigManager adConfigManager2 = AdConfigManager.AdConfigManagerHolder.instance;
        String str2 = adData.adPos;
        int lastCpm = adData.cpm;
        Objects.requireNonNull(adConfigManager2);
        PrefsUtil.putInt("sharepref_key_last_cpm_" + str2, lastCpm, "ad_configs_file");
        NetworkCpmManager networkCpmManager = NetworkCpmManager.InstanceHolder.INSTANCE;
        int sourceType = adData.sdkType;
        int cpm = adData.cpm;
        boolean cpmFlag = adData.cpmFlag;
        ThreadUtils.execute(new CpmReportTask(networkCpmManager, cpm, sourceType, cpmFlag));
        PremiumConfig premiumConfig = PremiumConfig.Holder.instance;
        String adKey = adData.adPos;
        int addedCpm = adData.cpm;
        if (!premiumConfig.enabled) {
            if (!premiumConfig.disabledLogged) {
                Logger2.log("PremiumUser", "not enable!!! no print any more");
                premiumConfig.disabledLogged = true;
            }
        } else if (!premiumConfig.recordStopped
                && System.currentTimeMillis() - InstallInfo.provider.getInstallTime() <= premiumConfig.DAY_MILLIS) {
            long total = premiumConfig.cpm += (long) addedCpm;
            Logger2.log("PremiumUser",
                    String.format(Locale.CHINA, "cpm: %d  added %s %d", Long.valueOf(total), adKey, Integer.valueOf(addedCpm)));
            long totalCpm = premiumConfig.cpm;
            // This uses integer division: a total of 259 gives 25, which with cpmLevel 25 sets
            // premiumType to 1.
            if (totalCpm / 10L >= premiumConfig.cpmLevel) {
                premiumConfig.premiumType = 1;
            }
            PrefsUtil.putLong("sp_user_premium_cpm", totalCpm, null);
        } else if (!premiumConfig.recordStopped) {
            Logger2.log("PremiumUser", "only first day record!!! no print any more");
            premiumConfig.recordStopped = true;
        }
        int showCount = PrefsUtil.getInt("sp_key_show_all_ad_time", 0) + 1;
        PrefsUtil.putInt("sp_key_show_all_ad_time", showCount, null);
        Logger2.log("ad_cache", StringUtils2.concat("增加总广告show次数,目前是:", showCount, "次"));
        if (adData.cpm == 0) {
            int zeroCpmCount = PrefsUtil.getInt("sp_key_show_zero_cpm_ad_time", 0) + 1;
            PrefsUtil.putInt("sp_key_show_zero_cpm_ad_time", zeroCpmCount, null);
            Logger2.log("ad_cache", StringUtils2.concat("增加cpm=0 show次数,目前是:", zeroCpmCount, "次"));
        }
    }
}
