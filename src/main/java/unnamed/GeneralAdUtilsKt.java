/*
 * Static helpers for an ad-trigger flow: gating checks that read timestamps and config values from
 * preferences, trigger-key-to-event mapping for analytics, and ad log output. Also here are XML
 * animation loading, battery-curve summaries and binder lookups for battery and sleep data. The
 * shared state is currentAdHandle: hasTriggerExtra, isPopAdShowing, finishOtherActivities and
 * isTriggeredFromActivity only report true or act while it is non-null, and releaseAdHandle
 * executes and clears it.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.talrobex.function.battery.model.BatterPowerDes;
import com.talrobex.function.battery.model.BatterPowerLine;
import com.talrobex.function.battery.model.BatterPowerPoint;
import com.talrobex.function.mm.ui.BaseGeneralPopAdActivity;
import com.talrobex.function.mm.ui.BaseGeneralPostActivity;
import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;

import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GeneralAdUtilsKt {
    /**
     * Holds the pending ad step, if any. Every check that reads an activity's trigger extra
     * depends on this being set.
     */
    @SuppressLint("StaticFieldLeak")
    public static BaseStep currentAdHandle;

    /**
     * Bit 0 of the mask selects the default argument: when set, str is replaced by today's date in
     * yyyy-MM-dd form before the DAO query.
     */
    public static Object sumDailyIncomeDefault(AdDao adDao, String str, Continuation continuation, int i, Object obj) {
        if ((i & 1) != 0) {
            str = formatDate$default(System.currentTimeMillis(), null, 1);
        }
        return adDao.sumDailyIncome(str, continuation);
    }

    /**
     * Logs a failed pop or show check, then reports it under an ad category. The trigger key is
     * first mapped to an index and the index to a category. Indexes 7 and 18 and unknown keys (-1)
     * hit the default branch, so no event is sent for exit_main_page_key or post_trigger_key.
     * Example: charge_pop_key gives 8 and power_connected_key gives 9, and both report under
     * charge_ad.
     */
    public static void logAdCheckFailure(String triggerType, String adType, boolean checkingPopAd, boolean isPostAd) {
        int oVar;
        StringBuilder sb = new StringBuilder();
        sb.append(checkingPopAd ? "弹出条件检查 不通过 " : "展示条件检查 不通过 ");
        sb.append(triggerType);
        sb.append(": ");
        sb.append(adType);
        Logger2.debug("GeneralAdManager", sb.toString());
        String eventId;
        // Post ads use their own event prefix whatever checkingPopAd says.
        if (isPostAd) {
            eventId = String.format("post_adshow_fail_%s", adType);
        } else {
            eventId = String.format(checkingPopAd ? "adpop_fail_%s" : "adshow_fail_%s", adType);
        }
        switch (triggerType) {
            case "lock_screen_key":
                oVar = 10;
                break;
            case "lds_lock_screen_key":
                oVar = 11;
                break;
            case "charge_pop_key":
                oVar = 8;
                break;
            case "power_connected_key":
                oVar = 9;
                break;
            case "unlock_key":
                oVar = 6;
                break;
            case "exit_main_page_key":
                oVar = 7;
                break;
            case "install_key":
                oVar = 5;
                break;
            case "uninstall_key":
                oVar = 4;
                break;
            case "low_power_key":
                oVar = 3;
                break;
            case "timing_key":
                oVar = 2;
                break;
            case "wifi_key":
                oVar = 1;
                break;
            case "home_key":
                oVar = 0;
                break;
            case "watch_app_enter_key":
                oVar = 12;
                break;
            case "invoke_web_key":
                oVar = 14;
                break;
            case "watch_app_leave_key":
                oVar = 13;
                break;
            case "high_temperature_key":
                oVar = 15;
                break;
            case "power_disconnected_key":
                oVar = 16;
                break;
            case "power_finished_key":
                oVar = 17;
                break;
            case "post_trigger_key":
                oVar = 18;
                break;
            default:
                oVar = -1;
                break;
        }
        switch (oVar) {
            case 0:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("home_ad", eventId);
                return;
            case 1:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("wifi_ad", eventId);
                return;
            case 2:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("timing_ad", eventId);
                return;
            case 3:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("low_battery_ad", eventId);
                return;
            case 4:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("uninstall_ad", eventId);
                return;
            case 5:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("inst_ad", eventId);
                return;
            case 6:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("unlock_ad", eventId);
                return;
            case 8:
            case 9:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("charge_ad", eventId);
                return;
            case 10:
            case 11:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("lockscreen_ad", eventId);
                return;
            case 12:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("app_start_ad", eventId);
                return;
            case 13:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("app_back_ad", eventId);
                return;
            case 14:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("h5_ad", eventId);
                return;
            case 15:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("hightemperature_ad", eventId);
                return;
            case 16:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("poweroff_ad", eventId);
                return;
            case 17:
                ((EventSinkImpl) EventSinkHolder.sink).onEvent("fullcharge_ad", eventId);
                return;
            default:
                return;
        }
    }

    /**
     * Unknown or empty trigger types map to an empty category name but are still sent.
     */
    public static void reportAdEvent(String triggerType, String eventId) {
        ((EventSinkImpl) EventSinkHolder.sink).onEvent(mapTriggerKeyToAdName(triggerType), eventId);
    }

    /**
     * Bit 0 of i forces the yyyy-MM-dd pattern and ignores format. With i = 0 the caller's format
     * is used as given. Example: i = 1 turns a timestamp into a string like 2020-01-31 in the
     * Locale.CHINA format.
     */
    public static String formatDate$default(long timeMills, String format, int i) {
        String pattern;
        if ((i & 1) != 0) {
            pattern = "yyyy-MM-dd";
        } else {
            pattern = format;
        }
        Date date = new Date(timeMills);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Becomes true only when the first live activity carries a non-empty trigger-type extra and an
     * ad handle is pending.
     */
    public static boolean isTriggeredFromActivity() {
        Activity topActivity = getTopActivity();
        return hasTriggerExtra(topActivity);
    }

    /**
     * Writes one multi-line log entry with one "label: value" line per eCPM field. A null info
     * gets a single line instead.
     */
    public static final void logEcpmInfo(MediationAdEcpmInfo mediationAdEcpmInfo, String eventId) {
        if (mediationAdEcpmInfo == null) {
            logAdEvent("EcpmInfo: info is null", eventId);
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("EcpmInfo: ");
        arrayList.add(keyValue("adn名称 SdkName", mediationAdEcpmInfo.getSdkName()));
        arrayList.add(keyValue("自定义adn名称 CustomSdkName", mediationAdEcpmInfo.getCustomSdkName()));
        arrayList.add(keyValue("代码位Id SlotId", mediationAdEcpmInfo.getSlotId()));
        arrayList.add(keyValue("广告价格 Ecpm", mediationAdEcpmInfo.getEcpm()));
        arrayList.add(keyValue("广告竞价类型 ReqBiddingType", mediationAdEcpmInfo.getReqBiddingType()));
        arrayList.add(keyValue("多阶底价标签 LevelTag", mediationAdEcpmInfo.getLevelTag()));
        arrayList.add(keyValue("多阶底价标签解析失败原因 ErrorMsg", mediationAdEcpmInfo.getErrorMsg()));
        arrayList.add(keyValue("adn请求Id RequestId", mediationAdEcpmInfo.getRequestId()));
        arrayList.add(keyValue("AB实验Id AbTestId", mediationAdEcpmInfo.getAbTestId()));
        arrayList.add(keyValue("场景Id ScenarioId", mediationAdEcpmInfo.getScenarioId()));
        arrayList.add(keyValue("流量分组Id SegmentId", mediationAdEcpmInfo.getSegmentId()));
        arrayList.add(keyValue("流量分组渠道 Channel", mediationAdEcpmInfo.getChannel()));
        arrayList.add(keyValue("流量分组子渠道 SubChannel", mediationAdEcpmInfo.getSubChannel()));
        arrayList.add(keyValue("开发者传入的自定义数据 customData", mediationAdEcpmInfo.getCustomData()));
        // A limit of -1 means no truncation, so the "..." marker is never used.
        logAdEvent(CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", null), eventId);
    }

    /**
     * String concatenation prints a null value as the text "null".
     */
    public static final String keyValue(String name, Object value) {
        return name + ": " + value;
    }

    /**
     * Due once more than 600000 ms (ten minutes) have passed since the stored time. A missing key
     * reads as 0, so the first check is always due.
     */
    public static boolean isCleanProcessDue() {
        return System.currentTimeMillis() - PrefsUtil.getLong("sp_key_last_cleanprocess_time", 0L) > 600000L;
    }

    /**
     * The handle is cleared after execute returns, so a handle assigned during execute is also
     * dropped.
     */
    public static void releaseAdHandle() {
        BaseStep trigger = currentAdHandle;
        if (trigger != null) {
            trigger.execute();
            currentAdHandle = null;
        }
    }

    /**
     * Requires at least one tracked activity and the stack not being locked.
     */
    public static boolean canShowAd() {
        return !AppUtils2.isEmpty(ActivityStack.INSTANCE.getActivities()) && !ActivityStack.INSTANCE.locked;
    }

    /**
     * Same ten-minute rule as isCleanProcessDue, but with its own preference key.
     */
    public static boolean isOptimizeDue() {
        return System.currentTimeMillis() - PrefsUtil.getLong("sp_key_last_optimzie_time", 0L) > 600000L;
    }

    /**
     * True only while a handle is pending and the first live activity is one of the two general ad
     * activity types.
     */
    public static boolean isPopAdShowing() {
        Activity curAct = getTopActivity();
        if (curAct == null) {
            return false;
        }
        return currentAdHandle != null && (curAct instanceof BaseGeneralPopAdActivity || curAct instanceof BaseGeneralPostActivity);
    }

    /**
     * A missing key reads as 0 and so counts as disabled. Only positive stored values enable the
     * config.
     */
    public static final boolean isAdConfigEnabled(String key) {
        return Long.signum(PrefsUtil.getLongFrom(key, 0L, "ad_configs_file_new")) > 0;
    }

    /**
     * Produces one BatterPowerDes per line, in order. Null or empty point lists give an untouched
     * default entry.
     */
    public static ArrayList<BatterPowerDes> computeBatteryPowerDes(ArrayList<BatterPowerLine> lines) {
        ArrayList<BatterPowerDes> ar = new ArrayList<>();
        Iterator<BatterPowerLine> it;
        it = lines.iterator();
        while (it.hasNext()) {
            BatterPowerLine l = it.next();
            BatterPowerDes t = new BatterPowerDes();
            if (l.points == null || l.points.isEmpty()) {
                ar.add(t);
            } else {
                // split the points into runs that share the same group
                ArrayList<ArrayList<BatterPowerPoint>> ll = new ArrayList<>();
                ArrayList<BatterPowerPoint> l2 = new ArrayList<>();
                Iterator<BatterPowerPoint> it2 = l.points.iterator();
                while (it2.hasNext()) {
                    BatterPowerPoint p = it2.next();
                    if (l2.isEmpty()) {
                        l2.add(p);
                    } else if (l2.get(l2.size() - 1).group == p.group) {
                        l2.add(p);
                    } else {
                        ll.add(l2);
                        l2 = new ArrayList<>();
                        l2.add(p);
                    }
                }
                // Adds the final run, which the loop leaves open.
                ll.add(l2);
                BatterPowerPoint last = null;
                Iterator<ArrayList<BatterPowerPoint>> it3 = ll.iterator();
                while (it3.hasNext()) {
                    ArrayList<BatterPowerPoint> l1 = it3.next();
                    // Points with status 2 are counted. Rise and fall compare each point only with
                    // the previous point of the same run, because last is reset at index 0 of each
                    // run. Example: levels 50, 53, 52 with positive status add 3 to rise and
                    // ignore the drop. Pairs with mixed signs add nothing.
                    for (int i = 0; i < l1.size(); i++) {
                        if (l1.get(i).status == 2) {
                            t.count++;
                        }
                        if (i == 0) {
                            last = l1.get(0);
                        } else {
                            if (last.status > 0 && l1.get(i).status > 0) {
                                int diff = l1.get(i).level - last.level;
                                if (diff > 0) {
                                    t.rise += (float) diff;
                                }
                            } else if (last.status < 0 && l1.get(i).status < 0) {
                                int diff2 = l1.get(i).level - last.level;
                                if (diff2 < 0) {
                                    t.fall += (float) -diff2;
                                }
                            }
                            last = l1.get(i);
                        }
                    }
                }
                ar.add(t);
            }
        }
        return ar;
    }

    /**
     * Divides by 1024 twice, so 1048576 bytes gives 1.0.
     */
    public static double bytesToMb(long bytes) {
        return bytes / 1024.0d / 1024.0d;
    }

    /**
     * XML and I/O errors are rethrown as Resources.NotFoundException with the hex resource id and
     * the original cause. The finally block closes the parser on every path.
     */
    public static Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(id);
            return parseAnimation(context, parser, null, Xml.asAttributeSet(parser));
        } catch (XmlPullParserException ex) {
            Resources.NotFoundException rnf = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } catch (IOException ex2) {
            Resources.NotFoundException rnf2 = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(id));
            rnf2.initCause(ex2);
            throw rnf2;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    public static BatteryInfo getBatteryInfo() {
        BatteryInfo batteryInfo = null;
        if (isInWorkProcess()) {
            BatteryStateCache cache = BatteryStateCache.getInstance();
            synchronized (cache) {
                batteryInfo = cache.batteryInfo;
            }
        } else {
            ServiceRegistry.ServiceManager serviceManager = ServiceRegistry.serviceManager;
            if (serviceManager != null) {
                try {
                    IBinder binder = serviceManager.getService("_battery_state");
                    if (binder != null) {
                        IInterface localInterface = binder.queryLocalInterface("com.talrobex.newbattery.pctrl.batterystate.IBatteryState");
                        batteryInfo = (localInterface != null && localInterface instanceof IBatteryInfoService ? (IBatteryInfoService) localInterface : new IBatteryInfoService.Stub.Proxy(binder)).getBatteryInfo();
                    }
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }
        }
        return batteryInfo;
    }

    public static String mapTriggerKeyToAdName(String triggerKey) {
        if (TextUtils.isEmpty(triggerKey)) {
            return "";
        }
        switch (triggerKey) {
            case "wifi_key":
                return "wifi_ad";
            case "timing_key":
                return "timing_ad";
            case "low_power_key":
                return "low_battery_ad";
            case "unlock_key":
                return "unlock_ad";
            case "uninstall_key":
                return "uninstall_ad";
            case "install_key":
                return "inst_ad";
            case "home_key":
                return "home_ad";
            case "exit_main_page_key":
                return "";
            case "charge_pop_key":
            case "power_connected_key":
                return "charge_ad";
            case "power_finished_key":
                return "fullcharge_ad";
            case "power_disconnected_key":
                return "poweroff_ad";
            case "lock_screen_key":
            case "lds_lock_screen_key":
                return "lockscreen_ad";
            case "watch_app_enter_key":
                return "app_start_ad";
            case "watch_app_leave_key":
                return "app_back_ad";
            case "invoke_web_key":
                return "h5_ad";
            case "high_temperature_key":
                return "hightemperature_ad";
            case "post_trigger_key":
                return "post_trigger_key";
            default:
                return "";
        }
    }

    public static boolean isInWorkProcess() {
        return ProcessHelper.getCurrentProcessName().startsWith(AppUtils2.appConfig.packageName + ":work");
    }

    /**
     * Reads sibling tags until an END_TAG (3) at or above the starting depth or END_DOCUMENT (1).
     * Each START_TAG (2) builds an animation, and it is added to parent when one is given. A set
     * recurses with itself as parent, so nested children attach to it. The return value is the
     * last animation built at this level.
     */
    public static Animation parseAnimation(Context context, XmlPullParser parser, AnimationSet parent, AttributeSet attrs) throws XmlPullParserException, IOException {
        String name;
        int depth = parser.getDepth();
        Animation animation = null;
        while (true) {
            int type = parser.next();
            if ((type == 3 && parser.getDepth() <= depth) || type == 1) {
                break;
            } else if (type == 2) {
                name = parser.getName();
                if (name.equals("set")) {
                    AnimationSet set = new AnimationSet(context, attrs);
                    animation = set;
                    parseAnimation(context, parser, set, attrs);
                } else if (name.equals("alpha")) {
                    animation = new AlphaAnimation(context, attrs);
                } else if (name.equals("scale")) {
                    animation = new ScaleAnimation(context, attrs);
                } else if (name.equals("rotate")) {
                    animation = new RotateAnimation(context, attrs);
                } else if (name.equals("translate")) {
                    animation = new TranslateAnimation(context, attrs);
                } else {
                    // Any other tag name is treated as a class name with a (Context, AttributeSet)
                    // constructor. Any failure becomes a RuntimeException naming the tag.
                    try {
                        animation = (Animation) Class.forName(name).getConstructor(new Class<?>[]{Context.class, AttributeSet.class}).newInstance(new Object[]{context, attrs});
                    } catch (Exception e) {
                        throw new RuntimeException("Unknown animation name: " + parser.getName() + " error:" + e.getMessage());
                    }
                }
                if (parent != null) {
                    parent.addAnimation(animation);
                }
            }
        }
        return animation;
    }

    /**
     * Bit 0 of the mask substitutes the current time for j before the DAO call.
     */
    public static Object deleteExpiredFrozenDefault(AdDao adDao, long j, Continuation continuation, int i, Object obj) {
        if ((i & 1) != 0) {
            j = System.currentTimeMillis();
        }
        return adDao.deleteExpiredFrozen(j, continuation);
    }

    /**
     * Returns the first activity in the stack's iteration order that is neither finishing nor
     * destroyed, or null if there is none.
     */
    public static Activity getTopActivity() {
        for (Activity curAct : ActivityStack.INSTANCE.getActivities()) {
            if (curAct != null && !curAct.isFinishing() && !curAct.isDestroyed()) {
                return curAct;
            }
        }
        return null;
    }

    /**
     * Finishes every tracked activity except the given one that has a trigger extra. With no
     * pending handle, hasTriggerExtra is false and nothing is finished.
     */
    public static void finishOtherActivities(Activity except) {
        for (Activity activity : ActivityStack.INSTANCE.getActivities()) {
            if (except != activity && hasTriggerExtra(activity)) {
                Logger2.debug("GeneralAdManager", "finished act: " + activity.getClass().getName());
                activity.finish();
            }
        }
    }

    /**
     * The extra is looked up only while a handle is pending. Otherwise key stays null and the
     * result is false.
     */
    public static boolean hasTriggerExtra(Activity ac) {
        String key = null;
        if (currentAdHandle != null) {
            key = "extra_trigger_type";
        }
        return ac != null && key != null && !TextUtils.isEmpty(ac.getIntent().getStringExtra(key));
    }

    public static boolean isEqual(int i, int j) {
        return i == j;
    }

    /**
     * Restores identity transforms and puts the pivot at the centre. Integer division means a
     * 101-px height gives pivot 50. Before measurement both pivots become 0. It also clears any
     * interpolator and start delay left on the view's animator.
     */
    public static void resetViewAnimation(View view) {
        ViewCompat.setAlpha(view, 1f);
        ViewCompat.setScaleY(view, 1f);
        ViewCompat.setScaleX(view, 1f);
        ViewCompat.setTranslationY(view, 0f);
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setRotation(view, 0f);
        ViewCompat.setRotationY(view, 0f);
        ViewCompat.setRotationX(view, 0f);
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0L);
    }

    /**
     * Returns the in-process implementation when the binder has one, otherwise a proxy. A missing
     * manager, a missing binder or a RemoteException gives null.
     */
    public static IntelligentSleepData getIntelligentSleepData() {
        ServiceRegistry.ServiceManager serviceManager = ServiceRegistry.serviceManager;
        if (serviceManager == null) {
            return null;
        }
        try {
            IBinder binder = serviceManager.getService("_intelligentloader");
            if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                return localInterface != null && localInterface instanceof IntelligentSleepData ? (IntelligentSleepData) localInterface : new IntelligentSleepData.Stub.Proxy2(binder);
            }
            return null;
        } catch (RemoteException remoteException) {
            return null;
        }
    }

    /**
     * Hashes the input with the named algorithm and writes each digest byte as two uppercase hex
     * digits separated by colons. Example: bytes 0x0A, 0xFF give "0A:FF". An unknown algorithm is
     * caught and returns null.
     */
    public static String digestToHex(String algorithm, byte[] digest) {
        try {
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            instance.update(digest);
            byte[] digest2 = instance.digest();
            StringBuffer stringBuffer = new StringBuffer();
            int length = digest2.length;
            for (int i = 0; i < length; i++) {
                byte b = digest2[i];
                char[] cArr = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
                // Masking with 240 before shifting keeps negative bytes from sign-extending into a
                // bad index.
                stringBuffer.append(cArr[(b & 240) >> 4]);
                stringBuffer.append(cArr[b & 15]);
                if (i < length - 1) {
                    stringBuffer.append(":");
                }
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A key mapped to null returns the default just like a missing key does.
     */
    public static final <K, V> V getOrDefaultValue(Map<K, ? extends V> map, K key, V value) {
        V found = map.get(key);
        return found != null ? found : value;
    }

    /**
     * Every entry goes to the ad_log tag as "eventId -> text".
     */
    public static final void logAdEvent(String string, String eventId) {
        Logger2.log("ad_log", eventId + " -> " + string);
    }

    /**
     * Bit 0 of i replaces the event id with an empty string.
     */
    public static void logAdEvent$default(String str, String str2, int i) {
        if ((i & 1) != 0) {
            str2 = "";
        }
        logAdEvent(str, str2);
    }
}
