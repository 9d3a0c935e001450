package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * The ad SDK config the host builds in AppHelper.initAdSdk: the SDK ids of AdConfig plus the app
 * key, the content SDK's ids (dp_sdk_*, log app id), channel flags and version codes.
 */
public class AdSdkConfig extends AdConfig {
    public String appKey = "";
    public String dpSdkAppId = "";
    public String dpSdkPartner = "";
    public String dpSdkSecureKey = "";
    public String logAppId = "";
    public Map<String, String> extraInfo;
    public Map<String, String> customParams;
    public Map<String, Object> extraParams;
    public JSONObject customConfig;
    public MediationConfig mediationConfig;
    public boolean enabled;
    public boolean isDefaultChannel;
    public boolean isMainChannel;
    public boolean autoInit;
    public boolean testMode;
    public boolean debugMode;
    public int versionCode;
    public int reportVersionCode;

    /** Takes the SDK ids of base when given. */
    public AdSdkConfig(AdConfig base) {
        if (base != null) {
            gdtAppId = base.gdtAppId;
            bdAppId = base.bdAppId;
            bdAppName = base.bdAppName;
            ksAppId = base.ksAppId;
            appName = base.appName;
            torchAppId = base.torchAppId;
            remoteConfigUrl = base.remoteConfigUrl;
        }
    }
}
