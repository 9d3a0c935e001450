package unnamed;

import java.util.concurrent.TimeUnit;

/***
 * 付费用户配置类
 */
public class PremiumConfig {
    public final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    public long cpm;
    public boolean recovered;
    public boolean configured ;
    public boolean enabled;
    public int premiumType = 0;
    public int cpmLevel = -1;

    public static class Holder {
        /**
         * Built on first access to Holder, with null arguments.
         */
        public static PremiumConfig instance = new PremiumConfig(null);
    }

    /**
     * Reads cpm back from prefs. With max 25, cpm 250 gives 250/10 = 25 >= 25, so type 1, while
     * cpm 249 gives 24, so type 0. When no max is stored, configured stays false and type stays 0.
     */
    public PremiumConfig(Object config) {
        cpm = PrefsUtil.getLong("sp_user_premium_cpm", 0);
        int cpmPremiumConfig = PrefsUtil.getInt("sp_user_premium_max_cent", 0);
        if (cpmPremiumConfig > 0) {
            if (((cpm / 10)) >= cpmPremiumConfig) {
                premiumType = 1;
            }else {
                premiumType = 0;
            }
            configured = true;
        }
        Logger2.log("PremiumUser",StringUtils2.newStringBuilder("recover cpm:").append(cpm).toString(), StringUtils2.concat("config max cpm:",cpmPremiumConfig)
                , StringUtils2.newStringBuilder("user Type:").append(premiumType).toString());
    }

    /** Set once "not enable" has been logged (AdShowTask), so it is logged only once. */
    public boolean disabledLogged;
    /** Set when the first day after install is over: AdShowTask then stops adding cpm. */
    public boolean recordStopped;
}
