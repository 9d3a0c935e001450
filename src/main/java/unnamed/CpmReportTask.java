/*
 * Records one ad impression's revenue into the preference file "network_cpm_file" and decides
 * whether NetworkCpmManager.applyShield should be called for an ad network. It adds amount to a
 * running total and resets the file when the stored date differs from today's formatted date. It
 * then updates the matching network's total income and, for bidding impressions, its bidding
 * income and count. Finally it runs up to three independent checks against manager.config: total
 * share, bidding share and single-impression amount. Nothing happens when config is null or all
 * three checks are disabled.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Runs once per reported impression; every run rebuilds its record list, so values persist only
 * through the preference writes.
 */
public class CpmReportTask implements Runnable {
    public final NetworkCpmManager manager;
    /**
     * Revenue of this impression, added to every running total it touches.
     */
    public final int amount;
    /**
     * Network id; only 1 to 4 reach the per-network logic.
     */
    public final int type;
    public final boolean bidding;

    public CpmReportTask(NetworkCpmManager manager, int amount, int type, boolean bidding) {
        this.manager = manager;
        this.amount = amount;
        this.type = type;
        this.bidding = bidding;
    }

    @Override
    public void run() {
        Logger2.log("ad_logcpm", "NetworkCpmManager", " adShow：" + manager.config);
        if (manager.config == null) {
            return;
        }
        if (!manager.config.isTotalEnabled() && !manager.config.isBiddingEnabled() && !CpmConfig.isValid(manager.config.singleCpm)) {
            return;
        }

        // 总cpm
        final String KEY_TOTAL = "sp_total_cpm";
        // The total is stored before the date check, so on a new day the write below overwrites
        // it: stored 500, amount 30 writes 530, then the reset stores just 30.
        int total = PrefsUtil.getIntFrom(KEY_TOTAL, 0, "network_cpm_file");
        total += amount;
        PrefsUtil.putInt(KEY_TOTAL, total, "network_cpm_file");
        Logger2.log("ad_logcpm", "NetworkCpmManager", " cpm累计" + total);
        // 1: 头条, 2: 广点通, 3: 百度, 4: 快手
        switch (type) {
            case 1:
            case 2:
            case 3:
            // Other type values leave after updating the overall total only.
            case 4: {
                String key = PrefsUtil.getStringFrom("date_of_data", "", "network_cpm_file");
                String now = AppUtils2.formatDate(new Date());
                if (!TextUtils.equals(key, now)) {
                    // Clearing wipes every key in the file, including per-network totals, bidding
                    // counts and the date, before the date and the total are seeded again.
                    PrefsUtil.getPreferences("network_cpm_file").edit().clear().apply();
                    PrefsUtil.putString("date_of_data", now, "network_cpm_file");
                    PrefsUtil.putInt(KEY_TOTAL, amount, "network_cpm_file");
                }
                final ArrayList<NetworkCpmManager.CpmRecord> list = new ArrayList<>();
                // One record per network id 1 to 4; ceiling and limit are shared by all networks,
                // while index and priority are per network.
                list.add(new NetworkCpmManager.CpmRecord(1, "头条",
                        4096, "sp_tt_total_cpm",
                        manager.config.ttIndex, manager.config.ceiling, manager.config.limit, manager.config.ttPriority));
                list.add(new NetworkCpmManager.CpmRecord(2, "广点通",
                        256, "sp_gdt_total_cpm",
                        manager.config.gdtIndex, manager.config.ceiling, manager.config.limit, manager.config.gdtPriority));
                list.add(new NetworkCpmManager.CpmRecord(3, "百度",
                        16, "sp_bd_total_cpm",
                        manager.config.baiduIndex, manager.config.ceiling, manager.config.limit, manager.config.baiduPriority));
                list.add(new NetworkCpmManager.CpmRecord(4, "快手",
                        1, "sp_ks_total_cpm",
                        manager.config.ksIndex, manager.config.ceiling, manager.config.limit, manager.config.ksPriority));
                for (NetworkCpmManager.CpmRecord record : list) {
                    // Only the record whose id equals type is credited with this impression.
                    if (type != record.id) {
                        continue;
                    }

                    record.totalIncome += amount;
                    Logger2.log("ad_logcpm", record.sdkName, "总收入 " + record.totalIncome);
                    PrefsUtil.putInt(record.totalKey, record.totalIncome, "network_cpm_file");

                    if (bidding) {
                        record.biddingIncome += amount;
                        PrefsUtil.putInt(record.biddingTotalKey, record.biddingIncome, "network_cpm_file");
                        Logger2.log("ad_logcpm", "NetworkCpmManager", record.sdkName, "bidding总收入 " + record.biddingIncome);

                        // The bidding count grows only when index and priority are both valid and
                        // this impression reaches index; with index 50, an amount of 60 counts and
                        // 40 does not.
                        if (CpmConfig.isValid(record.index)
                                && CpmConfig.isValid(record.priority)) {
                            if (amount >= record.index) {
                                record.biddingCount++;
                                PrefsUtil.putInt(record.biddingCountKey, record.biddingCount, "network_cpm_file");

                                Logger2.log("ad_logcpm", "NetworkCpmManager", record.sdkName + "增加限制 bidding cpm " + record.index + "的次数到" + record.biddingCount);
                            }
                        }
                    }
                }

                // Sums totalIncome over all four records, giving the denominator for the
                // total-share check.
                int totalValues = AppUtils2.reduce(list, 0, new ReduceFunction<NetworkCpmManager.CpmRecord, Integer, Integer>() {
                    @Override
                    public Integer apply(NetworkCpmManager.CpmRecord record, Integer container) {
                        return container + record.totalIncome;
                    }
                });

                int percent;
                Logger2.log("ad_logcpm", "NetworkCpmManager", "r总cpm" + totalValues + " 配置 " + manager.config.totalThreshold * 1000);
                // 总分账
                if (manager.config.isTotalEnabled() && totalValues >= manager.config.totalThreshold * 1000) {
                    for (NetworkCpmManager.CpmRecord record : list) {
                        // The share is truncated to a whole percent: 1234 of 5000 gives 24.68,
                        // stored as 24. Several networks can be shielded in one run.
                        percent = (int) (record.totalIncome * 100.0 / totalValues);
                        Logger2.log("ad_logcpm", "NetworkCpmManager", record.sdkName,
                                "总收入占比" + percent + "，配置占比 " + record.ceiling);
                        if (percent >= record.ceiling) {
                            NetworkCpmManager.applyShield(manager, record, "总收入");
                        }
                    }
                }

                // bidding分账
                if (manager.config.isBiddingEnabled() && totalValues >= manager.config.biddingThreshold) {
                    for (NetworkCpmManager.CpmRecord record : list) {
                        // The share is relative to the network's own total: bidding 300 of total
                        // 400 gives 75.
                        percent = (int) (record.biddingIncome * 100.0 / record.totalIncome);
                        // Both conditions must hold: the bidding share must reach limit and the
                        // bidding count must reach priority.
                        boolean shouldShield = percent >= record.limit
                                && record.biddingCount >= record.priority;
                        Logger2.log("ad_logcpm", "NetworkCpmManager", record.sdkName,
                                "总收入" + record.totalIncome, "bidding总收入" + record.biddingIncome,
                                "bidding 收入占比" + percent, "配置占比 " + record.limit,
                                "次数 " + record.biddingCount, "配置次数 " + record.priority);

                        if (shouldShield) {
                            NetworkCpmManager.applyShield(manager, record, "bindding");
                        }
                    }
                }

                // 单次cpm
                if (CpmConfig.isValid(manager.config.singleCpm)
                        && amount >= manager.config.singleCpm) {
                    NetworkCpmManager.CpmRecord record = null;
                    for (NetworkCpmManager.CpmRecord candidate : list) {
                        if (candidate.id == type) {
                            record = candidate;
                            break;
                        }
                    }
                    if (record == null) {
                        // Exits the switch without shielding when no record matches type.
                        break;
                    }

                    NetworkCpmManager.applyShield(manager, record, "单次CPM");
                }
                break;
            }
            default:
                break;
        }
    }
}
