/*
 * Parses an ad-cache JSON configuration once, in the constructor, into public maps and counts that
 * callers read directly. The splash, normal and background CPM sections share one shape. Under
 * each key, a JSON array becomes a set of integers, and any other value becomes a string in the
 * matching names map. A fourth section maps keys to a required minimum integer. getCacheMinutes
 * resolves a per-sdk lifetime against a default of 30, and missing sections leave their maps empty
 * while missing counts default to 0.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class AdCacheConfig {
    public final Map<String, Set<Integer>> splashCpmTiers;
    public final Map<String, String> splashCpmNames;
    public final Map<String, Set<Integer>> cacheCpmTiers;
    public final Map<String, String> cacheCpmNames;
    public final Map<String, Integer> requireMinCpm;
    public final int maxSplashCacheCount;
    public final int maxCacheCount;
    public final Map<String, Set<Integer>> backgroundCpmTiers;
    public final Map<String, String> backgroundCpmNames;
    /** "cache_minutes": how long a cached ad of an sdk stays usable; others "default_cache_minutes" (30). */
    private final JSONObject cacheMinutes;
    private final int defaultCacheMinutes;

    public AdCacheConfig(JSONObject json) {
        // Throws before any field is set if json is null. Every later lookup uses the opt getters,
        // so absent or mistyped entries fall back to defaults instead of throwing.
        Intrinsics.checkNotNullParameter(json, "json");
        splashCpmTiers = new LinkedHashMap<>();
        splashCpmNames = new LinkedHashMap<>();
        cacheCpmTiers = new LinkedHashMap<>();
        cacheCpmNames = new LinkedHashMap<>();
        requireMinCpm = new LinkedHashMap<>();
        backgroundCpmTiers = new LinkedHashMap<>();
        backgroundCpmNames = new LinkedHashMap<>();
        cacheMinutes = json.optJSONObject("cache_minutes");
        defaultCacheMinutes = json.optInt("default_cache_minutes", 30);
        maxSplashCacheCount = json.optInt("max_cache_ad_count_on_splash", 0);
        JSONObject splashCache = json.optJSONObject("cache_ad_on_splash_cpm");
        // Each key lands in exactly one of the two splash maps: an array value goes to
        // splashCpmTiers and anything else to splashCpmNames. Example: {"a":[5,5,"x"],"b":7} gives
        // tiers a={5,0} and names b="7".
        if (splashCache != null) {
            Intrinsics.checkNotNullExpressionValue(splashCache, "optJSONObject(\"cache_ad_on_splash_cpm\")");
            Iterator<String> iterator = splashCache.keys();
            Intrinsics.checkNotNullExpressionValue(iterator, "it.keys()");
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONArray arrayJson = splashCache.optJSONArray(key);
                if (arrayJson != null) {
                    // A LinkedHashSet drops repeated tiers while keeping their first-seen order;
                    // non-numeric elements become 0.
                    Set<Integer> cpms = new LinkedHashSet<>();
                    int length = arrayJson.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        cpms.add(arrayJson.optInt(i2, 0));
                    }
                    Intrinsics.checkNotNullExpressionValue(key, "key");
                    splashCpmTiers.put(key, cpms);
                } else {
                    String str = key;
                    Intrinsics.checkNotNullExpressionValue(str, "key");
                    Map<String, String> map = splashCpmNames;
                    String optString = splashCache.optString(str, "");
                    Intrinsics.checkNotNullExpressionValue(optString, "it.optString(key, \"\")");
                    map.put(str, optString);
                }
            }
        }
        // Independent of the splash section; the value is logged (as the maximum cache count)
        // before being stored.
        int optInt = json.optInt("max_cache_ad_count", 0);
        Logger2.log(null, "最大缓存次数: " + optInt);
        maxCacheCount = optInt;
        // Same array-versus-other split as the splash section, into cacheCpmTiers and
        // cacheCpmNames.
        JSONObject normalCache = json.optJSONObject("cache_ad_cpm");
        if (normalCache != null) {
            Intrinsics.checkNotNullExpressionValue(normalCache, "optJSONObject(\"cache_ad_cpm\")");
            Iterator<String> iterator2 = normalCache.keys();
            Intrinsics.checkNotNullExpressionValue(iterator2, "it.keys()");
            while (iterator2.hasNext()) {
                String key2 = iterator2.next();
                JSONArray cachedArray = normalCache.optJSONArray(key2);
                if (cachedArray != null) {
                    Set<Integer> set2 = new LinkedHashSet<>();
                    for (int i3 = 0; i3 < cachedArray.length(); i3++) {
                        set2.add(cachedArray.optInt(i3, 0));
                    }
                    Intrinsics.checkNotNullExpressionValue(key2, "key");
                    cacheCpmTiers.put(key2, set2);
                } else {
                    String str2 = key2;
                    Intrinsics.checkNotNullExpressionValue(str2, "key");
                    Map<String, String> map2 = cacheCpmNames;
                    String optString2 = normalCache.optString(str2, "");
                    Intrinsics.checkNotNullExpressionValue(optString2, "it.optString(key, \"\")");
                    map2.put(str2, optString2);
                }
            }
        }
        // Every key is kept, and a value that is not a number or numeric text is stored as 0
        // rather than skipped.
        JSONObject minCache = json.optJSONObject("cache_ad_require_min_cpm");
        if (minCache != null) {
            Intrinsics.checkNotNullExpressionValue(minCache, "optJSONObject(\"cache_ad_require_min_cpm\")");
            Iterator<String> iterator3 = minCache.keys();
            Intrinsics.checkNotNullExpressionValue(iterator3, "it.keys()");
            while (iterator3.hasNext()) {
                String key3 = iterator3.next();
                Intrinsics.checkNotNullExpressionValue(key3, "key");
                requireMinCpm.put(key3, minCache.optInt(key3, 0));
            }
        }
        // Same array-versus-other split, into backgroundCpmTiers and backgroundCpmNames.
        JSONObject backgroundCache = json.optJSONObject("background_request_normal_cpm");
        if (backgroundCache != null) {
            Intrinsics.checkNotNullExpressionValue(backgroundCache, "optJSONObject(\"background_request_normal_cpm\")");
            Iterator<String> iterator4 = backgroundCache.keys();
            Intrinsics.checkNotNullExpressionValue(iterator4, "it.keys()");
            while (iterator4.hasNext()) {
                String key4 = iterator4.next();
                JSONArray bgArray = backgroundCache.optJSONArray(key4);
                if (bgArray != null) {
                    Set<Integer> set3 = new LinkedHashSet<>();
                    int length2 = bgArray.length();
                    for (int i4 = 0; i4 < length2; i4++) {
                        set3.add(bgArray.optInt(i4, 0));
                    }
                    Intrinsics.checkNotNullExpressionValue(key4, "key");
                    backgroundCpmTiers.put(key4, set3);
                } else {
                    String str3 = key4;
                    Intrinsics.checkNotNullExpressionValue(str3, "key");
                    Map<String, String> map3 = backgroundCpmNames;
                    String optString3 = backgroundCache.optString(str3, "");
                    Intrinsics.checkNotNullExpressionValue(optString3, "it.optString(key, \"\")");
                    map3.put(str3, optString3);
                }
            }
        }
    }

    /**
     * Looks the sdk type up as a decimal string key. With {"cache_minutes":{"3":10}}, sdkType 3
     * gives 10 and sdkType 5 gives the default. The default is 30 unless "default_cache_minutes"
     * says otherwise, and it also applies to every type when "cache_minutes" is absent.
     */
    public int getCacheMinutes(int sdkType) {
        return cacheMinutes == null ? defaultCacheMinutes : cacheMinutes.optInt(String.valueOf(sdkType), defaultCacheMinutes);
    }
}
