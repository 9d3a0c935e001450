/*
 * Parses an ad-filtering configuration from a JSON object into final fields, with a fixed default
 * for each missing key or for a null object. The two derived flags are computed last from the
 * parsed values, so callers can test filterEnabled and extraStylesEnabled instead of rechecking
 * the raw fields.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.SetsKt;

public final class AdFilterConfig {
    public final Set<Integer> cpmList;
    public final int extraStylesCounts;
    public final boolean filterByRecentAd;
    public final float cpmRatio;
    public final int filterCounts;
    public final int minCpm;
    public final Set<String> extraStyles;
    public final boolean filterEnabled;
    public final boolean extraStylesEnabled;

    /**
     * A null object gets the same defaults that the optX calls use for an absent key: ratio 1.5,
     * count 10, minimum 0, extra-style count -1 and empty sets.
     */
    public AdFilterConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            this.cpmList = SetsKt.emptySet();
            this.filterByRecentAd = false;
            this.cpmRatio = 1.5f;
            this.filterCounts = 10;
            this.minCpm = 0;
            this.extraStyles = SetsKt.emptySet();
            this.extraStylesCounts = -1;
        } else {
            JSONArray optJSONArray = jsonObject.optJSONArray("cpm_list");
            Set<Integer> cpms;
            if (optJSONArray != null) {
                // LinkedHashSet keeps first-seen order and drops duplicates, so [300, 100, 300]
                // becomes {300, 100}; optInt gives 0 for an element that is not a number.
                cpms = new LinkedHashSet<>();
                int length = optJSONArray.length();
                for (int i = 0; i < length; i++) {
                    cpms.add(optJSONArray.optInt(i));
                }
            } else {
                cpms = SetsKt.emptySet();
            }
            this.cpmList = cpms;
            this.filterByRecentAd = jsonObject.optBoolean("filter_by_recent_ad_flag", false);
            this.cpmRatio = (float) jsonObject.optDouble("filter_by_recent_ad_cpm_ratio", 1.5d);
            this.filterCounts = jsonObject.optInt("filter_by_recent_ad_counts", 10);
            this.minCpm = jsonObject.optInt("filter_by_recent_ad_min_cpm", 0);
            JSONArray optJSONArray2 = jsonObject.optJSONArray("filter_by_recent_ad_extra_styles");
            Set<String> styles;
            if (optJSONArray2 != null) {
                styles = new LinkedHashSet<>();
                int length = optJSONArray2.length();
                for (int i = 0; i < length; i++) {
                    // optString yields text for each element, so entries that are not strings are
                    // still added.
                    String style = optJSONArray2.optString(i);
                    styles.add(style);
                }
            } else {
                styles = SetsKt.emptySet();
            }
            this.extraStyles = styles;
            this.extraStylesCounts = jsonObject.optInt("filter_by_recent_ad_extra_styles_counts", -1);
        }
        // Both flags need a positive count: filter_by_recent_ad_flag true with counts 0 still
        // leaves filterEnabled false, and the default extra-style count of -1 keeps
        // extraStylesEnabled false even when styles are listed.
        this.filterEnabled = this.filterByRecentAd && this.filterCounts > 0;
        this.extraStylesEnabled = !this.extraStyles.isEmpty() && this.extraStylesCounts > 0;
    }
}
