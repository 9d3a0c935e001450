/*
 * Builds an ad statistics event. Its params hold the ad site, trigger type and try id, plus one
 * entry per job type whose value is a JSON object mapping each source name to that source's ad ids
 * joined by commas. The constructor fills params in order, then logs them with the event id, so
 * the log line shows every job group. A JSONException from grouping is thrown on unchecked through
 * a generic helper.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class LogStatEvent extends BaseStatEvent {
    private void putJobGroups(List<AdTask> jobs) throws JSONException {

        /*
         * 对jobs进行分组，key是jobs里item的cacheKey
         */
        Map<String, List<AdTask>> jobsByCacheKey = new LinkedHashMap<>();
        // The LinkedHashMap keeps groups in the order each type first appears in jobs, so the
        // params follow that order too.
        for (AdTask job : jobs) {
            jobsByCacheKey.computeIfAbsent(job.getType(), key -> new ArrayList<>()).add(job);
        }
        for (Map.Entry<String, List<AdTask>> cacheKeyAndItemListInCacheKeyGroup : jobsByCacheKey.entrySet()) {
            String cacheKey = cacheKeyAndItemListInCacheKeyGroup.getKey();
            List<AdTask> itemListInCacheKeyGroup = cacheKeyAndItemListInCacheKeyGroup.getValue();
            LinkedHashMap<String, String> requestCodeGroup = new LinkedHashMap<>();
            /*
             * 对当前cacheKey组的广告任务按sdk名分组，拼接各自的requestCode
             */
            for (AdTask adTaskInSdkGroup : itemListInCacheKeyGroup) {
                int cacheType = adTaskInSdkGroup.getSdk();
                String sdkName = AdSourceUtils.getSourceName(cacheType);
                String existing = requestCodeGroup.get(sdkName);
                // Joins ids of the same source in job order. For example, two tasks whose source
                // name matches, with ad ids 5 and 7, give "5,7".
                if (existing != null) {
                    requestCodeGroup.put(sdkName, existing + "," + adTaskInSdkGroup.getAdId());
                } else {
                    requestCodeGroup.put(sdkName, String.valueOf(adTaskInSdkGroup.getAdId()));
                }
            }
            JSONObject json = new JSONObject();
            for (Map.Entry<String, String> entry2 : requestCodeGroup.entrySet()) {
                String sdkName2 = entry2.getKey();
                String requestCodeString = entry2.getValue();
                json.put(sdkName2, requestCodeString);
            }
            // Each type gets its own key. For example, type "banner" is stored under
            // "ex_ary[banner]" with a value such as {"srcA":"5,7"}.
            String groupKey = "ex_ary[" + cacheKey + "]";
            String jsonObj = json.toString();
            this.params.put(groupKey, jsonObj);
        }
    }

    public LogStatEvent(String type, String action, String adPos, String triggerType, String tryUniqueId, List<AdTask> jobs, String eventId) {
        super(type, action);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(adPos, "adPos");
        Intrinsics.checkNotNullParameter(triggerType, "triggerType");
        Intrinsics.checkNotNullParameter(tryUniqueId, "tryUniqueId");
        Intrinsics.checkNotNullParameter(jobs, "jobs");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        this.params.put("ex_ary[ad_site]", adPos);
        this.params.put("ex_ary[trigger_type]", triggerType);
        this.params.put("ex_ary[try_unique_id]", tryUniqueId);
        // With no jobs, only the three fixed ex_ary entries are added before logging.
        if (!jobs.isEmpty()) {
            try {
                putJobGroups(jobs);
            } catch (JSONException e) {
                // passed on unchanged, without declaring it
                throw rethrow(e);
            }
        }
        GeneralAdUtilsKt.logAdEvent("statL: " + this.params, eventId);
    }

    /**
     * The cast to T is erased at runtime, so the checked exception leaves the method unchanged
     * without being declared. The RuntimeException return type lets callers write throw, so the
     * compiler sees that the path ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
