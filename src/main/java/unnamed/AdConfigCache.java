/*
 * Process-wide static cache of ad configuration: string and integer values keyed by name, plus a
 * cached bidding switch.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc: 广告配置缓存
 */

public class AdConfigCache {

    public static Map<String,String> stringValues=new HashMap<>();

    public static Map<String,Integer> intValues=new HashMap<>();

    public static boolean biddingEnabled;//是否开启竞价的缓存

    @Nullable
    public static String getCachedString(String key){
        return stringValues.get(key);
    }

    /**
     * 查询缓存的config
     */
    public static int getCachedInt(String name){
        // An empty name or a missing key both give -1, so callers cannot tell an absent entry from
        // a stored -1.
        if (TextUtils.isEmpty(name)){
            return -1;
        }
        Integer config = intValues.get(name);
        if (config == null){
            return -1;
        }
        return config;
    }

    /**
     * Both conditions are needed: the cached flag alone is not enough, and the AdConfigManager
     * holder instance must also have a biddingAdConfig with biddingOpen set.
     */
    public static boolean isBiddingActive() {
        return biddingEnabled &&
                (AdConfigManager.AdConfigManagerHolder.instance.biddingAdConfig != null
                && AdConfigManager.AdConfigManagerHolder.instance.biddingAdConfig.biddingOpen);
    }
}
