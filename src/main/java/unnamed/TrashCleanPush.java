/*
 * Supplies the content and trigger logic for a local notification about junk files that can be
 * cleaned. pushIfReady checks the push gates and, when they all pass, starts a scan on the shared
 * TrashScanManager. When the scan finishes, the listener stores the selected size, checks the
 * gates again together with a size threshold, sends the push and unregisters itself. The remaining
 * overrides provide the channel, ids, texts, icon and intents for the notification, with the body
 * text built around trashSize.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import clear.sdk.api.ResultSummaryInfo;

import com.talrobex.battery.application.BatteryApplication;
import com.talrobex.battery.business.clean.TrashCleanActivity;
import com.talrobex.battery.home.MainActivity;
import com.power.leidiandianchiyouhua.R;

import java.util.Locale;

//清理通知

public class TrashCleanPush extends PushHandler implements ImageLoader2.PushContent {

    public static final int NOTIFICATION_ID = 0;

    /**
     * Shared scanner, taken from TrashScanManager.instance in the constructor.
     */
    public TrashScanManager trashScanner;
    /**
     * Created on first use by getScanListener and then reused, so the same object can be removed
     * from the scanner once a scan ends.
     */
    public TrashScanManager.ScanListener scanListener;
    /**
     * Selected junk size in bytes from the last finished scan. It is 0 until then, and the body
     * text is built from it.
     */
    public long trashSize;

    @Override
    public String getChannelId() {
        return "lds_clr_channel";
    }

    @Override
    public int getTitleRes() {
        return R.string.hardware_push_clear;
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_phone_cool;
    }

    @Override
    public String getPushTimeKey() {
        return "last_rubbish_push_time";
    }

    @Override
    public int getPushId() {
        return 4371;
    }

    @Override
    public void onShown() {
        Analytics.getInstance().onEvent("push", "clean_show");
    }

    @Override
    public CharSequence getTitle() {
        return AppUtils2.application.getString(R.string.a_lot_of_trash_will_slow_down_the_phone);
    }

    @Override
    public CharSequence getContent() {
        return AppUtils2.formatSize(trashSize, true)
                + AppUtils2.application.getString(R.string.trash_can_be_cleaned_up);
    }

    @Override
    public Intent[] getIntents() {
        // The main screen comes first and the cleaning screen second; only the cleaning intent
        // carries from_Local_push.
        final Intent mainIntent = MainActivity.newIntent();
        final Intent cleanIntent = TrashCleanActivity.newIntent();
        cleanIntent.putExtra("from_Local_push", true);
        return new Intent[]{mainIntent, cleanIntent};
    }

    private TrashScanManager.ScanListener getScanListener() {
        if (scanListener == null) {
            scanListener = new TrashScanManager.ScanListener() {
                @Override
                public void onScanPrepared() {

                }

                @Override
                public void onScanProgress(int process, int total) {

                }

                @Override
                public void onJunkFound(long size, long totalCount) {

                }

                @Override
                public void onScanFinished(boolean isCancelled, ResultSummaryHolder summary) {
                    // A cancelled scan changes nothing, and the listener stays registered with the
                    // scanner.
                    if (isCancelled) {
                        return;
                    }
                    long size;
                    // The summary is read under its own lock, and a missing summary info counts as
                    // 0 bytes.
                    synchronized (summary) {
                        ResultSummaryInfo info = summary.summary;
                        size = info != null ? info.selectedSize : 0L;
                    }
                    trashSize = size;

                    Logger2.info("local_push", "扫描垃圾完成 " + AppUtils2.formatSize(trashSize, true));
                    boolean openSwitch = isPushSwitchOpen();
                    boolean overIntervalDay = isOverIntervalDay();
                    boolean thisDayNoPushed = isNotPushedToday();
                    // Integer division yields whole megabytes before the float conversion.
                    // 1,610,612,736 bytes gives 1536, which passes the default threshold of 1024.
                    // Anything under 1,048,576 bytes gives 0 and never passes the
                    // greater-than-zero test.
                    float trashSizeMb = trashSize / 1048576L;
                    double criticalValue = PushInit.config.criticalRubbish;
                    // 未配置阈值时按1024MB计算
                    boolean overCriticalValue = (trashSizeMb > 0)
                            && (trashSizeMb >= (criticalValue <= 0.0 ? 1024.0 : criticalValue));
                    boolean correctPushTime = isCorrectPushTime();
                    boolean isScreenOn = isScreenOn();
                    Logger2.info("local_push", "垃圾清理: openSwitch : "
                            + openSwitch
                            + ", overIntervalDay : "
                            + overIntervalDay
                            + ", thisDayNoPushed : "
                            + thisDayNoPushed
                            + ", overCriticalValue : "
                            + overCriticalValue
                            + ", correctPushTime : "
                            + correctPushTime
                            + ", isScreenOn : "
                            + isScreenOn);
                    // All six conditions must hold. The scan runs between the checks in
                    // pushIfReady and these, so switch, day, time and screen are read again here.
                    if (openSwitch
                            && overIntervalDay
                            && thisDayNoPushed
                            && overCriticalValue
                            && correctPushTime
                            && isScreenOn) {
                        sendPush();
                    }
                    // The listener removes itself after each finished scan, so the next
                    // pushIfReady registers it again.
                    try {
                        if (scanListener != null) {
                            trashScanner.scanListeners.remove(scanListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
        }
        return scanListener;
    }

    @Override
    public void pushIfReady() {
        // Returns early only when privacy is not accepted and the cleaning SDK is not ready at the
        // same time; the gates below still require sdkReady.
        if (!BatteryApplication.isPrivacyAccepted() && !CleanSdkInitializer.sdkReady) {
            Logger2.debug("local_push", "rubbish: no agree splash privacy no init trash");
            return;
        }
        boolean checkUsageStatsPermission = true;
        // On Android O and later the usage-stats permission is also required; earlier versions
        // skip that check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !AppUtils2.hasUsageStatsPermission(AppUtils2.application)) {
            checkUsageStatsPermission = false;
        }

        boolean openSwitch = isPushSwitchOpen();
        boolean overIntervalDay = isOverIntervalDay();
        boolean thisDayNoPushed = isNotPushedToday();

        boolean correctPushTime = isCorrectPushTime();
        boolean isScreenOn = isScreenOn();
        // No size threshold is checked here because the size is known only after the scan.
        if (openSwitch
                && overIntervalDay
                && thisDayNoPushed
                && correctPushTime
                && isScreenOn
                && checkUsageStatsPermission
                && CleanSdkInitializer.sdkReady) {
            Logger2.info("local_push", "开始扫描垃圾");
            trashScanner.startScan(getScanListener());

        } else {
            Logger2.info("local_push", "垃圾清理: openSwitch : "
                    + openSwitch
                    + ", overIntervalDay : "
                    + overIntervalDay
                    + ", thisDayNoPushed : "
                    + thisDayNoPushed
                    + ", , correctPushTime : "
                    + correctPushTime
                    + ", isScreenOn : "
                    + isScreenOn
                    + ", checkUsageStatsPermission : " + checkUsageStatsPermission);
        }

    }

    public TrashCleanPush() {
        // Creates the shared scanner with double-checked locking on the class, so every instance
        // of this push uses one TrashScanManager.
        if (TrashScanManager.instance == null) {
            synchronized (TrashScanManager.class) {
                if (TrashScanManager.instance == null) {
                    TrashScanManager.instance = new TrashScanManager();
                }
            }
        }
        trashScanner = TrashScanManager.instance;
    }


    /**
     * 开关是否开启
     */
    @Override
    public boolean isPushSwitchOpen() {
        // Defaults to on when the preference has never been written.
        return PrefsUtil.getBoolean("is_open_rubbish_push_switch", true);
    }


    @Override
    public long getLastCleanTime() {
        // Read from the sp_clean_a file; 0 when no clean was recorded.
        return PrefsUtil.getLongFrom("key_last_trash_clean_time", 0L, "sp_clean_a");
    }

    public String getDefaultContent() {
        // Unlike getContent, this passes the size through formatSizeText first.
        return formatSizeText(AppUtils2.formatSize(trashSize, true))
                + AppUtils2.application.getString(R.string.trash_can_be_cleaned_up);
    }

    @Override
    public CharSequence getTitleHtml(String titleHtml) {
        // A null or empty titleHtml falls back to the default title string, which is also parsed
        // as HTML.
        if (TextUtils.isEmpty(titleHtml)) {
            return Html.fromHtml(AppUtils2.application.getString(R.string.a_lot_of_trash_will_slow_down_the_phone));
        }
        return Html.fromHtml(titleHtml);
    }

    @Override
    public CharSequence formatContent(String formattedContent) {
        if (TextUtils.isEmpty(formattedContent)) {
            return Html.fromHtml(getDefaultContent());
        }
        // Text without %s is used as HTML unchanged. With %s, the formatted size is put in its
        // place using the default locale.
        if (!formattedContent.contains("%s")) {
            return Html.fromHtml(formattedContent);
        }
        String format;
        // A template with more arguments than the single size, such as a second %s, or an invalid
        // specifier makes String.format throw, and the default content is used instead.
        try {
            format = String.format(
                    Locale.getDefault(),
                    formattedContent,
                    AppUtils2.formatSize(trashSize, true));
        } catch (Exception e) {
            e.printStackTrace();
            return Html.fromHtml(getDefaultContent());
        }
        return Html.fromHtml(format);
    }
}
