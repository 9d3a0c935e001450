/*
 * Tracks CPM figures for ad networks and a bitmask of shielded networks. A CpmRecord loads its
 * totals and bidding count from the network_cpm_file preferences when built. applyShield ORs a
 * record's bit into the manager's mask, writes the mask to the same file and reports the record's
 * ad id as a cheat ad. It also records a yangmaodang event for that id. One shared instance lives
 * in InstanceHolder.
 */
package unnamed;

import java.util.Locale;

public class NetworkCpmManager {
    public CpmConfig config;
    /**
     * applyShield only sets bits in this mask and never clears them.
     */
    public int shieldMask = 0; // 屏蔽标志位

    public NetworkCpmManager() {
    }
    
    // 应用屏蔽，设置屏蔽标志位
    public static void applyShield(NetworkCpmManager manager, CpmRecord record, String logPrefix) {
        StringBuilder logPrefixBuilder = new StringBuilder();
        logPrefixBuilder.append(logPrefix).append("NetworkCpmManager 屏蔽").append(record.sdkName);

        Logger2.log("ad_logcpm", "NetworkCpmManager", logPrefixBuilder.toString());

        // 更新屏蔽标志位
        int newShieldMask = manager.shieldMask |= record.shieldBit;
        PrefsUtil.putInt("sp_shield_sdks", newShieldMask, "network_cpm_file");

        // 上报屏蔽事件
        int adId = record.id;
        ShieldAdManager.instance.reportCheatAd(adId);

        // For example, id 7 gives yangmaodang_event_ad_7. The default locale formats %d, so the
        // digits follow the device's locale.
        String eventMsg = String.format(Locale.getDefault(), "yangmaodang_event_ad_%d", adId);
        AdSdkInitializer.Holder.instance.reporter.putValue("yangmaodang_event", eventMsg);
    }

    // 单例持有类
    public static class InstanceHolder {
        /**
         * The one instance; the constructor takes no input.
         */
        public static final NetworkCpmManager INSTANCE = new NetworkCpmManager();
    }
    
    // 内部类：广告网络CPM记录
    public static class CpmRecord {
        public final int id; // 广告id
        public final String sdkName; // 网络标志
        public final int shieldBit; // 屏蔽标志
        public final String totalKey; // 缓存总收益的缓存key
        public final String biddingTotalKey; // bidding总收益key
        public final String biddingCountKey; // bidding竞价次数key
        public final int limit;
        public int totalIncome; // 总收益
        public final int index;
        public int biddingIncome; // bidding总收益
        public int biddingCount; // bidding竞价次数
        public final int priority;
        public final int ceiling;

        // 构造函数，初始化广告网络CPM记录
        public CpmRecord(int id, String sdkName, int shieldBit, String totalKey, int ceiling, int index, int priority, int limit) {
            this.id = id;
            this.sdkName = sdkName;
            this.shieldBit = shieldBit;
            this.totalKey = totalKey;
            // Keys come from the id, and the count key also from the index; for example, id 3 with
            // index 2 gives bl_total_cpm_3 and bl_count_of_cpm_3_2. Locale.CHINA keeps the digits
            // ASCII.
            this.biddingTotalKey = String.format(Locale.CHINA, "bl_total_cpm_%d", id);
            this.biddingCountKey = String.format(Locale.CHINA, "bl_count_of_cpm_%d_%d", id, index);
            this.index = index;
            this.limit = limit;
            this.priority = priority;
            this.ceiling = ceiling;
            // 从缓存中恢复状态
            this.totalIncome = PrefsUtil.getIntFrom(this.totalKey, 0, "network_cpm_file");
            this.biddingIncome = PrefsUtil.getIntFrom(this.biddingTotalKey, 0, "network_cpm_file");
            this.biddingCount = PrefsUtil.getIntFrom(this.biddingCountKey, 0, "network_cpm_file");

            Logger2.log("ad_logcpm", "NetworkCpmManager", this.sdkName,
                    "总收益：" + this.totalIncome,
                    "bidding总收益:" + this.biddingIncome,
                    "限制bidding cpm次数" + this.biddingCount);
        }
    }


}
