/*
 * Gathers device, network and app identifiers into a JSON object with short keys, plus a second
 * object of SDK version strings read by reflection. Identifiers are read from multi-process
 * SharedPreferences first. On a miss, the code queries the system, falls back to generated values
 * for IMEI and MAC, and writes the result back so later calls and processes see the same value.
 * Fields on the shared instance also act as an in-memory cache: a non-empty field is not read
 * again, while screen metrics and package info are refreshed on every getDeviceInfo call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Random;

import org.json.JSONObject;

public class DeviceInfo {

    public String imei;
    public String androidId;
    public String model;
    public String manufacturer;
    public String imsi;
    public String cellInfo;
    public String macAddress;
    public String screenSize;
    public String sdkVersion;
    public String userAgent;
    public String packageName;
    public String osVersion;
    public String versionName;
    public int versionCode;
    public String latitude;
    public String longitude;
    public String metaVersionCode;
    public String metaVersionName;
    /**
     * 0 means not yet derived; getDeviceInfo sets 1, 2, 3 or 99 from the IMSI prefix.
     */
    public int networkType;
    public int screenWidth;
    public int screenHeight;
    public int screenDensity;
    public String oaid;
    public String cdKey;

    /**
     * Only model, manufacturer, SDK level and OS release are filled here, from Build. Every other
     * string starts empty and every number starts at zero, which getDeviceInfo reads as not yet
     * loaded.
     */
    public DeviceInfo() {
        imei = "";
        androidId = "";
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        imsi = "";
        cellInfo = "";
        macAddress = "";
        screenSize = "";
        sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        userAgent = "";
        packageName = "";
        versionCode = 0;
        versionName = "";
        metaVersionCode = "";
        metaVersionName = "";
        screenWidth = 0;
        screenHeight = 0;
        screenDensity = 0;
        oaid = "";
        osVersion = Build.VERSION.RELEASE;
        latitude = "";
        longitude = "";
        cdKey = "";
        networkType = 0;
    }

    @Override
    public String toString() {
        // Returns an empty string rather than any field values.
        return "";
    }

    /**
     * Fills the cached fields and returns them as a new JSONObject. A put that throws stops the
     * remaining puts, and the partly filled object is still returned.
     */
    public JSONObject getDeviceInfo(Context context) {

        if (TextUtils.isEmpty(this.imei)) {
            String imei;
            if (context == null) {
                imei = "";
            } else {
                // The cached value is read only when a Context is given; without one, the lookup
                // below starts from an empty string.
                imei = context.getSharedPreferences("lx.sp.06", Context.MODE_MULTI_PROCESS).getString("_cim2", "");
            }

            // On Android 10 and above the IMEI is left blank and nothing is stored, so this block
            // runs again on every call while the field stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei = "";
            } else if (AppInfoUtils.isInvalidImei(imei)) {
                //not fetch imei cache, try to read one
                imei = "";
                try {
                    imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                } catch (Exception ignored) {
                }
                if (AppInfoUtils.isInvalidImei(imei)) {
                    // random IMEI with a Luhn check digit
                    int front = new Random().nextInt(900000) + 100000;
                    int last = new Random().nextInt(900000) + 100000;

                    String imeiWimhead = 86 + "" + front + "" + last;
                    char[] charArray = imeiWimhead.toCharArray();
                    int oddSum = 0, evenSum = 0;
                    for (int i = 0; i < charArray.length; i++) {
                        int temp = Integer.parseInt(charArray[i] + "");
                        if (i % 2 == 0) {
                            oddSum += temp;
                        } else {
                            int el = temp * 2;
                            evenSum += el / 10 + el % 10;
                        }
                    }
                    int all = oddSum + evenSum;
                    int d = all % 10;
                    if (0 == d) {
                        d = 0;
                    } else {
                        d = 10 - d;
                    }
                    imei = 86 + "" + front + "" + last + "" + d;

                }
                // The value, real or generated, is stored so that later calls return the same IMEI
                // instead of a new random one.
                if (context != null) {
                    CommonUtils.putPrefString(context, "lx.sp.06", Context.MODE_MULTI_PROCESS, "_cim2",
                            imei);
                }
            }
            this.imei = imei;
        }
        if (TextUtils.isEmpty(this.androidId)) {
            String ai = context.getSharedPreferences("lx.sp.06", Context.MODE_MULTI_PROCESS)
                    .getString("_and", "");
            // "UNKNOWN" marks an earlier failed lookup. The field is then left empty without
            // asking the system again, until that preference entry is cleared.
            if ("UNKNOWN".equals(ai)) {
                ai = "";
            } else if (TextUtils.isEmpty(ai)) {
                try {
                    ai = Settings.System.getString(context.getContentResolver(),
                            Settings.System.ANDROID_ID);
                    if (TextUtils.isEmpty(ai)) {
                        ai = "";
                    }
                } catch (Exception e) {
                    ai = "";
                }
                if (TextUtils.isEmpty(ai)) {
                    ai = "UNKNOWN";
                }
                CommonUtils.putPrefString(context, "lx.sp.06", Context.MODE_MULTI_PROCESS, "_and", ai);
            }
            this.androidId = ai;
        }


        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
            this.packageName = packageInfo.packageName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // IMSI uses the same cache-or-sentinel pattern as the Android ID, but lives in a separate
        // preferences file.
        String imsi = context.getSharedPreferences("lx.cg.06", Context.MODE_MULTI_PROCESS)
                .getString("_is", "");
        if ("UNKNOWN".equals(imsi)) {
            imsi = "";
        } else if (TextUtils.isEmpty(imsi)) {
            String subscriberId;
            try {
                subscriberId = ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getSubscriberId();
                if (TextUtils.isEmpty(subscriberId)) {
                    subscriberId = "";
                }
            } catch (Exception ignored) {
                subscriberId = "";
            }
            imsi = TextUtils.isEmpty(subscriberId) ? "UNKNOWN" : subscriberId;
            CommonUtils.putPrefString(context, "lx.cg.06", Context.MODE_MULTI_PROCESS, "_is", imsi);
        }
        // The type is derived only once. A zero type with an empty IMSI stays zero and is tried
        // again on the next call. For example, an IMSI starting with 46001 gives 3, and any prefix
        // not listed gives 99.
        if (this.networkType == 0) {
            if (!TextUtils.isEmpty(imsi)) {
                if ((imsi.startsWith("46000"))
                        || (imsi.startsWith("46002"))
                        || (imsi.startsWith("46007"))
                        || (imsi.startsWith("46004"))) {//中国移动
                    this.networkType = 1;
                } else if ((imsi.startsWith("46001"))
                        || (imsi.startsWith("46006")) || (imsi.startsWith("46009"))) {//中国联通
                    this.networkType = 3;
                } else if ((imsi.startsWith("46003"))
                        || (imsi.startsWith("46005")) || (imsi.startsWith("46011"))) {//中国电信
                    this.networkType = 2;
                } else {
                    this.networkType = 99;
                }
            }
        }
        this.imsi = imsi;
        if (TextUtils.isEmpty(this.macAddress)) {
            String macAddres = context.getSharedPreferences("lx.sp.06", Context.MODE_MULTI_PROCESS)
                    .getString("_cmc", "");
            // Tries the Wi-Fi connection info, then the hardware address of the wlan0 interface,
            // and finally six random bytes. Each step runs only if the previous result still fails
            // AppInfoUtils.isInvalidMac.
            if (AppInfoUtils.isInvalidMac(macAddres)) {
                try {
                    WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                    if (wifiInfo.getMacAddress() != null) {
                        macAddres = wifiInfo.getMacAddress();
                    } else {
                        macAddres = "";
                    }
                } catch (Exception e) {
                    macAddres = "";
                }
                if (AppInfoUtils.isInvalidMac(macAddres)) {
                    macAddres = "";
                    try {
                        for (NetworkInterface nif :
                                Collections.list(NetworkInterface.getNetworkInterfaces())) {
                            if (nif.getName().equalsIgnoreCase("wlan0")) {
                                byte[] macBytes = nif.getHardwareAddress();
                                if (macBytes == null) {
                                    // A wlan0 interface with no hardware address ends the search
                                    // with an empty value, which the random fallback then
                                    // replaces.
                                    break;
                                }

                                StringBuilder res1 = new StringBuilder();
                                for (byte b : macBytes) {
                                    // Each byte becomes two upper-case hex digits and a colon. The
                                    // trailing colon is removed below, giving a form like
                                    // 02:1A:3B:4C:5D:6E.
                                    res1.append(String.format("%02X:", b));
                                }
                                if (res1.length() > 0) {
                                    res1.deleteCharAt(res1.length() - 1);
                                }
                                macAddres = res1.toString();
                                break;
                            }
                        }
                    } catch (Exception ignore) {
                        macAddres = "";
                    }
                }
                if (AppInfoUtils.isInvalidMac(macAddres)) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 6; i++) {
                        sb.append(String.format("%02X", new Random().nextInt(0x100)));
                        if (i != 5) {
                            sb.append(":");
                        }
                    }
                    macAddres = sb.toString().toUpperCase();
                }
                // Whatever value was reached, including a random one, is stored so the address
                // stays stable across calls.
                CommonUtils.putPrefString(context, "lx.sp.06", Context.MODE_MULTI_PROCESS, "_cmc", macAddres);
            }
            this.macAddress = macAddres;
        }
        if (TextUtils.isEmpty(this.oaid)) {
            // This entry is only read here, and nothing in this class writes "_msa", so the field
            // stays empty until some other code stores it.
            this.oaid = context.getSharedPreferences("lx.sp.06", Context.MODE_MULTI_PROCESS)
                    .getString("_msa", "");
        }
        // Screen values come from the system resources and are overwritten on every call; a 1080
        // by 2340 display gives screenSize "1080X2340".
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        this.screenDensity = Resources.getSystem().getDisplayMetrics().densityDpi;
        this.screenSize = this.screenWidth + "X" + this.screenHeight;

        if (TextUtils.isEmpty(this.metaVersionCode)) {
            Object versionCode = AppInfoUtils.getBuildConfigValue("VERSION_CODE");
            // A missing or non-Integer VERSION_CODE becomes "0", and a missing or non-String
            // VERSION_NAME becomes an empty string.
            this.metaVersionCode = String.valueOf((versionCode != null && versionCode instanceof Integer)
                    ? ((Integer) versionCode).intValue() : 0);
        }
        if (TextUtils.isEmpty(this.metaVersionName)) {
            Object versionName = AppInfoUtils.getBuildConfigValue("VERSION_NAME");
            this.metaVersionName = (versionName != null && versionName instanceof String) ?
                    (String) versionName : "";
        }

        //ua
        if (TextUtils.isEmpty(this.userAgent)) {
            String ua = context.getSharedPreferences("lx.sp.06", Context.MODE_MULTI_PROCESS)
                    .getString("_ua", "");
            if (TextUtils.isEmpty(ua)) {
                ua = "";
                try {
                    ua = WebSettings.getDefaultUserAgent(context);
                } catch (Exception ignored) {
                }

                if (TextUtils.isEmpty(ua)) {
                    String userAgent = System.getProperty("http.agent");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0, length = userAgent.length(); i < length; i++) {
                        char c = userAgent.charAt(i);
                        if (c <= 0x1f || c >= 0x7f) {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                    }
                    ua = sb.toString();
                }
                // An empty result is stored too, but an empty cache entry is treated as a miss, so
                // the lookup is retried next time.
                CommonUtils.putPrefString(context, "lx.sp.06", Context.MODE_MULTI_PROCESS, "_ua", ua);
            }
            this.userAgent = ua;
        }
        JSONObject json = new JSONObject();
        try {
            // "ia" and "sn" are always empty, "mf" and "mb" both carry the manufacturer, and "os",
            // "dt" and "st" are fixed numbers.
            json.put("ia", "");
            json.put("ie", this.imei);
            json.put("ai", this.androidId);
            json.put("mc", this.macAddress);
            json.put("im", this.imsi);
            json.put("oa", this.oaid);

            json.put("sn", "");
            json.put("mf", this.manufacturer);
            json.put("md", this.model);
            json.put("mb", this.manufacturer);
            json.put("sw", this.screenWidth);
            json.put("sh", this.screenHeight);
            json.put("dp", this.screenSize);
            json.put("pp", this.screenDensity);
            json.put("os", 1);
            json.put("ov", this.sdkVersion);
            json.put("ovs", this.osVersion);
            json.put("dt", 1);
            json.put("ua", this.userAgent);
            json.put("st", 0);

            json.put("la", this.latitude);
            json.put("ln", this.longitude);
            json.put("cd", this.cdKey);

            BufferedReader reader = null;
            Process process = null;
            String bm = "";
            try {
                // Runs cat as a child process to read the kernel boot id. Only the first line is
                // kept, and any failure leaves "bm" empty.
                process = Runtime.getRuntime().exec("cat /proc/sys/kernel/random/boot_id");
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line = reader.readLine();
                if (line != null) {
                    bm = line;
                }
            } catch (Throwable e) {
                // NOOP
            } finally {
                // The reader and the child process are released even when reading fails.
                if (reader != null)
                    try {
                        reader.close();
                    } catch (Throwable e) {
                        // NOOP
                    }
                if (process != null)
                    process.destroy();
            }

            json.put("bm", bm);
            json.put("um", SystemUtils.getUmInfo());
            // "mv" carries a version name only when the provider instance is a
            // MiuiRomNameProvider; otherwise it is an empty string.
            json.put("mv", VersionProvider.getInstance() instanceof MiuiRomNameProvider ? VersionProvider.getInstance().getVersionName() : "");
            json.put("asv", SystemUtils.getAsvInfo(context));
        } catch (Exception ignored) {
            ignored.printStackTrace();

        }
        return json;
    }

    /**
     * Returns the cached "_ci" value and the version string of each of four ad SDKs, read by
     * reflection. A null result or an unexpected return type gives an empty string.
     */
    public JSONObject getSdkVersions(Context context) {
        // cellInfo is only read here and never written back, so an empty preference is looked up
        // again on each call.
        if (TextUtils.isEmpty(this.cellInfo)){
            SharedPreferences ch = context.getSharedPreferences("lx.cg.06", Context.MODE_MULTI_PROCESS);
            String st = ch.getString("_ci", "");
            this.cellInfo = st;
        }

        JSONObject sv =  new JSONObject();
        try {
            sv.put("it", cellInfo);
            String sdkVer = null;
            {
                //gdt
                Object gdt = ReflectUtils.invokeMethod("com.qq.e.comm.managers.status.SDKStatus", "getSDKVersion", null, null);
                if (null != gdt && gdt instanceof String){
                    sdkVer = (String) gdt;
                }else {
                    sdkVer = "";
                }
            }
            sv.put("gv", sdkVer);


            {
                //baidu
                Object bd = ReflectUtils.invokeMethod("com.baidu.mobads.AdSettings", "getSDKVersion", null, null);
                // Two class names are tried. The first is expected to return a Double, which is
                // converted with String.valueOf, and the second a String.
                if (null != bd && bd instanceof Double){
                    sdkVer = String.valueOf((Double)bd);
                }else {
                    bd = ReflectUtils.invokeMethod("com.baidu.mobads.sdk.api.AdSettings", "getSDKVersion", null, null);
                    if (null != bd && bd instanceof String){
                        sdkVer = String.valueOf((String)bd);
                    }else {
                        sdkVer = "";
                    }
                }
            }
            sv.put("bv", sdkVer);

            {
                //tt
                sdkVer = null;
                // This version is read in two steps: a static call returns a manager object, and
                // getSDKVersion is then invoked on that instance through its runtime class name.
                Object tt = ReflectUtils.invokeMethod("com.bytedance.sdk.openadsdk.TTAdSdk", "getAdManager", null, null);
                if (null != tt){
                    Class<?> clazz = tt.getClass();
                    tt = ReflectUtils.invokeMethod(clazz.getName(), "getSDKVersion", tt, null);
                    if (null != tt && tt instanceof String){
                        sdkVer = (String) tt;
                    }else {
                        sdkVer = "";
                    }
                }else {
                    sdkVer = "";
                }
            }
            sv.put("tv", sdkVer);

            {
                //ks
                Object ks = ReflectUtils.invokeMethod("com.kwad.sdk.api.KsAdSDK", "getSDKVersion", null, null);
                if (null != ks && ks instanceof String){
                    sdkVer = (String) ks;
                }else {
                    sdkVer = "";
                }
            }
            sv.put("kv", sdkVer);

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return sv;

    }

    /**
     * Creates the single instance on first use. The Context is not used here and must be passed to
     * getDeviceInfo instead.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public static DeviceInfo instance;

}
