/*
 * Decides whether an ad position should be blocked because the device looks like a traffic-farm
 * device, based on seven boolean signals. The signals are no SIM, ADB on, root, an active
 * accessibility service, a particular app installed, and privacy or feedback clicks. checkCheating
 * passes the current signal fields to AntiCheatingConfig, and at most every two minutes starts
 * initConfig on a background thread to refresh them. initConfig combines live checks with flags
 * persisted in the "sp_anti_cheating" prefs, so a signal once reported stays set. It also reports
 * each signal to the reporter only the first time it turns true.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.talrobex.shieldad.cheating.AntiCheatingConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 检测是否跑量软件，若下列策略认定为跑量，则屏蔽倾向跑量的广告：
 * 1.未插入SIM卡。
 *   - SIM_STATE_ABSENT 值1 = 无SIM卡
 *   - SIM_STATE_UNKNOWN 值0 = SIM卡状态未知
 * 2.通过USB连接电脑。
 * 3.Root风险。
 * 4.检测开启无障碍功能。
 * 5.安装学习强国。
 * 6.点过隐私。
 * 7.点过反馈。
 *
 */
public class CheatingDetector {
    /**
     * Log tag shared by every debug line in this class.
     */
    private static final String TAG = "ad_cheating";

    /** SIM卡缺失 */
    public boolean noSimCard = false;
    /** USB调试 */
    public boolean adbEnabled = false;

    /** 是否Root手机 */
    public boolean rooted = false;
    public boolean accessibilityEnabled = false;

    public boolean learnAppInstalled = false;

    public boolean privacyClicked = false;

    public boolean feedbackClicked = false;

    /**
     * Epoch millis of the last refresh start; starting at 0 makes the first checkCheating call
     * always schedule a refresh.
     */
    public long lastCheckTime;

    /**
     * 检查广告位是否需要屏蔽（跑量）
     */
    public boolean checkCheating(String position) {

        // 距上次检测超过两分钟则重新检测
        if (System.currentTimeMillis() - lastCheckTime > 120_000) {
            lastCheckTime = System.currentTimeMillis();

            // Detection runs asynchronously, so this call still evaluates the previous flag
            // values; on the very first call all seven are still false.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    initConfig(AppUtils2.appContext);
                }
            });
        }

        Logger2.debug(TAG, "检查广告位屏蔽 " + position);
        // The array order (SIM, USB, root, accessibility, app, privacy, feedback) is the index
        // contract with the config's check, so reordering these entries changes which rule applies
        // to which signal.
        boolean shouldShield = AntiCheatingConfig.getInstance().check(position, new boolean[]{
                noSimCard,
                adbEnabled,
                rooted,
                accessibilityEnabled,
                learnAppInstalled,
                privacyClicked,
                feedbackClicked});
        return shouldShield;

    }

    public void initConfig(Context context) {
        AntiCheatingConfig.CheatConfig conf = AntiCheatingConfig.getInstance();
        // Without the config's in, out and lock parts nothing is refreshed, and all flags keep
        // their last (initially false) values.
        if (conf.in == null
                || conf.out == null
                || conf.lock == null) {
            return;
        }

        Logger2.debug(TAG, "初始化配置");
        // 检查SIM
        boolean noSimCard = PrefsUtil.getBooleanFrom("key_report_cheat_result_sim", false, "sp_anti_cheating")
                || checkNoSimCard(context);
        this.noSimCard = noSimCard;
        boolean adbEnabled = PrefsUtil.getBooleanFrom("key_report_cheat_result_usb", false, "sp_anti_cheating")
                || checkADBEnabled(context);
        this.adbEnabled = adbEnabled;
        boolean rooted =  PrefsUtil.getBooleanFrom("key_report_cheat_result_root", false, "sp_anti_cheating")
                || checkRooted();
        this.rooted = rooted;
        boolean accessibilityEnabled =  PrefsUtil.getBooleanFrom("key_report_cheat_result_accessibility", false, "sp_anti_cheating")
                || checkAccessibilityEnabled(context);
        this.accessibilityEnabled = accessibilityEnabled;
        boolean learnAppInstalled =  PrefsUtil.getBooleanFrom("key_report_cheat_result_learn", false, "sp_anti_cheating")
                || checkLearnAppInstalled(context);
        this.learnAppInstalled = learnAppInstalled;
        boolean privacyClicked = PrefsUtil.getBooleanFrom("key_report_cheat_result_privacy", false, "sp_anti_cheating")
                || checkPrivacyClicked();
        this.privacyClicked = privacyClicked;
        boolean feedbackClicked =  PrefsUtil.getBooleanFrom("key_report_cheat_result_feedback", false, "sp_anti_cheating")
                || checkFeedbackClicked();
        this.feedbackClicked = feedbackClicked;


        Logger2.debug(TAG, "SIM " + noSimCard
                + " usb " + adbEnabled
                + " root " + rooted
                + " accessibility " + accessibilityEnabled
                + " 学习 " + learnAppInstalled
                + " 隐私 " + privacyClicked
                + " 反馈 " + feedbackClicked);

        // Re-read the persisted flag: a signal that was true only from the live check is reported
        // once and then persisted, so later runs neither report again nor drop it.
        boolean noSimCardReport = PrefsUtil.getBooleanFrom("key_report_cheat_result_sim", false, "sp_anti_cheating");
        if (!noSimCardReport && noSimCard) {
            ShieldAdManager.instance.reporter.reportNoSimCard();
            PrefsUtil.putBoolean("key_report_cheat_result_sim", true, "sp_anti_cheating");
        }

        boolean usbReport =  PrefsUtil.getBooleanFrom("key_report_cheat_result_usb", false, "sp_anti_cheating");
        if (!usbReport && adbEnabled) {
            ShieldAdManager.instance.reporter.reportADBEnabled();
            PrefsUtil.putBoolean("key_report_cheat_result_usb", true, "sp_anti_cheating");
        }

        boolean rootedReport =  PrefsUtil.getBooleanFrom("key_report_cheat_result_root", false, "sp_anti_cheating");
        if (!rootedReport && rooted) {
            ShieldAdManager.instance.reporter.reportRooted();
            PrefsUtil.putBoolean("key_report_cheat_result_root", true, "sp_anti_cheating");
        }

        boolean accessibilityEnabledReport =  PrefsUtil.getBooleanFrom("key_report_cheat_result_accessibility", false, "sp_anti_cheating");
        if (!accessibilityEnabledReport && accessibilityEnabled) {
            ShieldAdManager.instance.reporter.reportAccessibilityEnabled();
            PrefsUtil.putBoolean("key_report_cheat_result_accessibility", true, "sp_anti_cheating");
        }

        boolean learnAppInstalledReport =  PrefsUtil.getBooleanFrom("key_report_cheat_result_learn", false, "sp_anti_cheating");
        if (!learnAppInstalledReport && learnAppInstalled) {
            ShieldAdManager.instance.reporter.reportLearnAppInstalled();
            PrefsUtil.putBoolean("key_report_cheat_result_learn", true, "sp_anti_cheating");
        }

        boolean privacyClickedReport =  PrefsUtil.getBooleanFrom("key_report_cheat_result_privacy", false, "sp_anti_cheating");
        if (!privacyClickedReport && privacyClicked) {
            ShieldAdManager.instance.reporter.reportPrivacyClicked();
            PrefsUtil.putBoolean("key_report_cheat_result_privacy", true, "sp_anti_cheating");
        }

        boolean feedbackClickedReport =  PrefsUtil.getBooleanFrom("key_report_cheat_result_feedback", false, "sp_anti_cheating");
        if (!feedbackClickedReport && feedbackClicked) {
            ShieldAdManager.instance.reporter.reportFeedbackClicked();
            PrefsUtil.putBoolean("key_report_cheat_result_feedback", true, "sp_anti_cheating");
        }

    }

    /*
    ===================== SIM =============================
     */

    private boolean checkNoSimCard(Context context) {
        // SIM_STATE_UNKNOWN also counts as no SIM, so a device whose SIM state cannot be
        // determined is flagged too.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean simAbsent = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT;
        boolean noSimCard = simAbsent || telephonyManager.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN;
        Logger2.debug(TAG, "checkNoSimCard " + noSimCard);
        return noSimCard;
    }

    /*
    ============================ 调试模式 ===============================
     */

    private boolean checkADBEnabled(Context contex) {
        // A missing setting defaults to 0, which reads as ADB disabled; any positive value counts
        // as enabled.
        int adbState = Settings.Secure.getInt(contex.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        boolean adbEnabled = adbState > 0;
        Logger2.debug(TAG, "checkADBEnabled " + adbEnabled);
        return adbEnabled;
    }

    /*
    ===================== Root =============================
     */
    private boolean checkRooted() {
        boolean rooted = isDeviceRooted();
        Logger2.debug(TAG, "checkRooted " + rooted);
        return rooted;
    }
    /*
    检测手机是否Root
     */
    private boolean isDeviceRooted() {
        // Checks run from cheapest to most expensive and stop at the first positive, so the su
        // process is only spawned when the build tags and file probes find nothing.
        if (checkRootFlag()) {
            return true;
        }
        if (checkRootMethod1()) {
            return true;
        }
        return checkDangerousApps();
    }

    /**
     * 通过Build.TAGS判断
     */
    private boolean checkRootFlag() {
        String buildTags = android.os.Build.TAGS;
        // Release builds are signed with release-keys; a "test-keys" tag marks a test-signed
        // system image.
        return buildTags != null && buildTags.contains("test-keys");
    }


    /**
     * 简单判断su文件是否存在
     */
    private boolean checkRootMethod1() {
        String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                "data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };
        // Returns on the first existing path; the Superuser APK path is included alongside the su
        // binary locations.
        for (String path : paths) {
            if (AppUtils2.fileExists(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过执行 which su 判断
     */
    private boolean checkDangerousApps() {
        boolean result = false;
        Process process = null;
        try {
            // Any line printed by "which su" means su is on the PATH; an empty output or any
            // exception leaves the result false.
            process = Runtime.getRuntime().exec(new String[] { "which", "su" });
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            result = in.readLine() != null;
        } catch (Exception ignore) {
        } finally {
            if (process != null) {
                // Destroy the process in all cases so the child does not linger after reading its
                // first line.
                process.destroy();
            }
        }
        return result;
    }

    /*
    ===================== 无障碍 =============================
     */
    private boolean checkAccessibilityEnabled(Context context) {
        boolean accessibilityEnabled = false;
        if (context != null) {
            AccessibilityManager aManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // Both conditions must hold at the end: the accessibility manager reports enabled AND
            // at least one installed accessibility service is found active.
            boolean enabled = aManager.isEnabled();
            Intent it = new Intent(AccessibilityService.SERVICE_INTERFACE);
            List<ResolveInfo> list =
                    context.getPackageManager().queryIntentServices(it, 0);
            boolean running = false;
            if (list.size() > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    for (ResolveInfo info : list) {
                        // Builds a "package/class" id, e.g. "com.example/com.example.Svc", to
                        // match the colon-separated entries in the enabled accessibility services
                        // setting, ignoring case.
                        String id = info.serviceInfo.packageName + "/" + info.serviceInfo.name;
                        TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
                        // A null setting means no service is enabled, so the inner loop is skipped
                        // for this service.
                        String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                        if (settingValue != null) {
                            simpleStringSplitter.setString(settingValue);
                            while (simpleStringSplitter.hasNext()) {
                                String componentNameString = simpleStringSplitter.next();
                                if (componentNameString.equalsIgnoreCase(id)) {
                                    running = true;
                                    break;
                                }
                            }
                        }
                        if (running) {
                            break;
                        }
                    }
                } else {
                    List<String> runningServices = new ArrayList<>();
                    ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // Below API 26 this matches by package name only: any running service from the
                    // same package as an accessibility service counts as running.
                    for (ActivityManager.RunningServiceInfo service : mActivityManager.getRunningServices(Integer.MAX_VALUE)) {
                        runningServices.add(service.service.getPackageName());
                    }
                    for (ResolveInfo info : list) {
                        if (runningServices.contains(info.serviceInfo.packageName)) {
                            running = true;
                            break;
                        }
                    }
                }
            }
            accessibilityEnabled = running && enabled;
        }

        Logger2.debug(TAG, "checkAccessibilityEnabled " + accessibilityEnabled);
        return accessibilityEnabled;
    }

    /*
    ===================== 学习强国 =============================
     */
    private boolean checkLearnAppInstalled(Context context) {
        // Signal 5: true when the package "cn.xuexi.android" is installed.
        return isWantedAppInstalled(context, "cn.xuexi.android");
    }



    private boolean isWantedAppInstalled(Context context, String pkgName) {
        return AppUtils2.isAppInstalled(pkgName);
    }

    /*
    ============================ 是否点击过"隐私" ===============================
     */

    private boolean checkPrivacyClicked() {
        // Reads a flag stored in the shared prefs file under "key_click_privacy"; this class only
        // reads it.
        return PrefsUtil.getBooleanFrom("key_click_privacy", false, "sp_anti_cheating");
    }

    /*
    ============================ 是否点击过"反馈" ===============================
     */

    private boolean checkFeedbackClicked() {
        // Reads a flag stored in the shared prefs file under "key_click_feedback"; this class only
        // reads it.
        return PrefsUtil.getBooleanFrom("key_click_feedback", false, "sp_anti_cheating");
    }

    /**
     * Holder idiom: INSTANCE is created on first access to this nested class, and class
     * initialization makes that creation happen once.
     */
    public static final class InstanceHolder {
        public static final CheatingDetector INSTANCE = new CheatingDetector();
    }
}
