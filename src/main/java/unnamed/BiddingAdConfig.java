/*
 * Parses the ad_config JSON into per-type ad entry lists, bidding timeouts and the bidding switch.
 * The constructor hands the ad_type object to AdTypeMap and the params object to BiddingTimeouts;
 * a null input yields empty maps, zero timeouts and bidding off. Callers get entries through
 * filterBidding, which drops entries whose sdk is in AdConfigManager's CPM-filtered list, and get
 * waits through the two timeout getters.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ad_config 配置数据
 */
public class BiddingAdConfig {

    // 广告配置
    public final AdTypeMap adTypes;
    // 参数配置
    public final BiddingTimeouts params;

    /** "bidding_open": 1 turns old-system GroMore bidding on. */
    public final boolean biddingOpen;

    public BiddingAdConfig(JSONObject adConfigsJson) {
        // True only for the integer 1; a missing key, 0 or any other value leaves bidding off.
        biddingOpen = adConfigsJson != null && adConfigsJson.optInt("bidding_open", 0) == 1;
        if (adConfigsJson == null) {
            this.adTypes = new AdTypeMap(null);
            this.params = new BiddingTimeouts(null);
            return;
        }

        JSONObject adJson = adConfigsJson.optJSONObject("ad_type");
        JSONObject paramsJson = adConfigsJson.optJSONObject("params");

        this.adTypes = new AdTypeMap(adJson);
        this.params = new BiddingTimeouts(paramsJson);
    }


    public static class AdTypeMap {
        // 广告类型 -> 该类型下的广告条目
        public final Map<String, List<AdTypeItem>> typeMap;

        public AdTypeMap(JSONObject adJson) {
            if (adJson == null) {
                // An immutable empty map, so get returns null for every type.
                typeMap = Collections.emptyMap();
            } else {
                this.typeMap = new HashMap<>(8);
                Iterator<String> it = adJson.keys();
                while (it.hasNext()) {
                    String adType = it.next();

                    JSONArray array = adJson.optJSONArray(adType);
                    // A type whose value is missing, not an array or empty gets no key, so
                    // filterBidding returns null for it.
                    if (array == null || array.length() <= 0) {
                        continue;
                    }

                    List<AdTypeItem> items = new ArrayList<>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonItem = array.optJSONObject(i);
                        // A non-object element still adds an entry, with sdk 0 and an empty id.
                        AdTypeItem item = new AdTypeItem(jsonItem);
                        items.add(item);
                    }
                    typeMap.put(adType, items);
                }
            }
        }

        @Nullable
        public List<AdTypeItem> filterBidding(String adType) {
            final List<AdTypeItem> items = typeMap.get(adType);
            final List<Integer> unEnableBiddingSdk = AdConfigManager.AdConfigManagerHolder.instance.getCpmFilteredSdks();
            // Returns the stored list itself, not a copy, when nothing is filtered, and null when
            // the type is unknown.
            if (unEnableBiddingSdk.isEmpty() || items == null) {
                return items;
            }
            Logger2.info("ad_logcpm", "bidding\u5f00\u59cb\u7b5b\u9009");
            List<AdTypeItem> result = new ArrayList<>();
            for (AdTypeItem item : items) {
                // item.sdk is boxed to Integer for contains. Example: sdks 1, 2, 3 with filtered
                // list [2] give [1, 3].
                if (!unEnableBiddingSdk.contains(item.sdk)) {
                    result.add(item);
                }
            }
            Logger2.info("ad_logcpm", "bidding\u7b5b\u9009\u7ed3\u679c" + result);
            return result;
        }
    }

    public static class BiddingTimeouts {
        public final Map<String, Long> biddingTimeOuts = new HashMap<>();
        public final Map<String, Long> biddingTimeOuts2 = new HashMap<>();
        public int reqTimeOut = 0;

        public BiddingTimeouts(@Nullable JSONObject paramsJson) {
            if (paramsJson == null) {
                return;
            }
            this.readTimeouts(paramsJson.optJSONObject("bidding_time_out"), biddingTimeOuts);
            this.readTimeouts(paramsJson.optJSONObject("bidding_time_out2"), biddingTimeOuts2);
            this.reqTimeOut = paramsJson.optInt("req_time_out", 0);
        }

        /** Bidding wait of a style for front loads (ms); 0 when not configured. */
        public int getBiddingTimeOuts(String adType) {
            Long timeout = biddingTimeOuts.get(adType);
            // A type configured as 0 and a type that is missing both return 0.
            return timeout == null ? 0 : timeout.intValue();
        }

        /** Bidding wait of a style for background loads (ms); 0 when not configured. */
        public int getBiddingTimeOuts2(String adType) {
            Long timeout = biddingTimeOuts2.get(adType);
            return timeout == null ? 0 : timeout.intValue();
        }

        /**
         * Copies every key of json into map, storing a non-numeric value as 0; a null json leaves
         * map unchanged.
         */
        public final void readTimeouts(JSONObject json, Map<String, Long> map) {
            if (json == null) {
                return;
            }
            Iterator<String> it2 = json.keys();
            while (it2.hasNext()) {
                String adType2 = it2.next();
                Long value = json.optLong(adType2, 0);
                map.put(adType2, value);
            }
        }
    }

    public static class AdTypeItem {
        public final int sdk;
        public final String id;

        public AdTypeItem(@Nullable JSONObject json) {
            if (json != null) {
                // Missing fields default to sdk 0 and an empty id, the same as a null json.
                sdk = json.optInt("sdk", 0);
                id = json.optString("id", "");
            } else {
                sdk = 0;
                id = "";
            }
        }

        @Override
        public String toString() {
            return "AdTypeItem{" +
                    "sdk=" + sdk +
                    ", id='" + id + '\'' +
                    '}';
        }
    }
}
