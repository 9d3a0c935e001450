/*
 * Holds ad position configs parsed from a JSON object, in the object's key order. resolve follows
 * templateAdSite links to the config that holds the settings and stamps it with the key that was
 * asked for.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * ConfigMap 对应配置中的广告位配置
 *
 */
public final class ConfigMap {
    public final Map<String, AdPosData> entries = new LinkedHashMap<>();

    public ConfigMap(JSONObject json) {
        if (json != null) {
            Iterator<String> keys = json.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A value that is not a JSON object is kept as a null entry, so the key is
                    // present but resolve returns null for it.
                    this.entries.put(key, json.optJSONObject(key) == null ? null : new AdPosData(json.optJSONObject(key)));
                }
            }
        }
    }


    /**
     * 按key查找广告位配置；配置了templateAdSite时递归查找模板广告位，
     * 找到的配置记录下查询用的key
     *
     * @param key 广告位key
     * @return 广告位配置，找不到时为null
     */
    public final AdPosData resolve(String key) {
        if (key == null || key.length() == 0) {
            return null;
        }

        AdPosData adPosData = entries.get(key);
        if (adPosData == null) {
            return null;
        }

        AdPosData adPosData2;
        if (adPosData.templateAdSite == null || adPosData.templateAdSite.length() == 0) {
            // 直接得到配置
            adPosData.logPrefix = key;
            adPosData2 = adPosData;
        }
        else {
            // Example: if "a" names template "b" and "b" has no template, resolve("a") returns b's
            // config; the inner call sets its logPrefix to "b" and the next line changes it to
            // "a". A template that is not found gives null.
            AdPosData resolve = this.resolve(adPosData.templateAdSite);
            if (resolve != null) {
                resolve.logPrefix = key;
                adPosData2 = resolve;
            }
            else { adPosData2 = null; }
        }
        return adPosData2;
    }
}
