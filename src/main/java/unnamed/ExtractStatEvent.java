/*
 * Fills the base event's params for one extraction: ad platform, cpm, style, type, group and
 * unique id, the position's log prefix, trigger type, wait time, and cached ad keys per style. A
 * null ad is allowed and leaves each ad field as an empty string.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.SystemClock;

import java.util.Map;
import java.util.Set;

/**
 * @Description 提取征集事件统计
 */
public final class ExtractStatEvent extends BaseStatEvent {

    public ExtractStatEvent(String type, String action, AdData ad, AdPosData posData, String triggerType, long startTimestamp, String eventId) {
        super(type, action);
        String sdkName;
        // These checks throw on null arguments; ad alone may be null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(posData, "posData");
        Intrinsics.checkNotNullParameter(triggerType, "triggerType");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Map<String, String> map = this.params;
        String uuid = null;
        if (ad != null) {
            sdkName = ad.getSdkName();
        } else {
            sdkName = null;
        }
        if (sdkName == null) {
            sdkName = "";
        }
        Intrinsics.checkNotNullExpressionValue(sdkName, "adData?.sdkName ?: \"\"");
        map.put("ex_ary[ad_platform]", sdkName);
        String cpm;
        // Integer.toString never returns null, so cpm falls back to an empty string only when ad
        // is null.
        if (ad == null || (cpm = Integer.valueOf(ad.cpm).toString()) == null) {
            cpm = "";
        }
        map.put("ex_ary[ad_cpm]", cpm);
        String adTypeName = ad != null ? ad.adTypeName : null;
        map.put("ex_ary[ad_style]", adTypeName == null ? "" : adTypeName);
        String statAdType = ad != null ? ad.getStatAdType() : null;
        map.put("ex_ary[ad_type]", statAdType == null ? "" : statAdType);
        map.put("ex_ary[ad_site]", posData.logPrefix);
        map.put("ex_ary[trigger_type]", triggerType);
        map.put("ex_ary[ad_group]", (ad != null ? ad.adGroup : null) == null ? "" : (ad != null ? ad.adGroup : null));
        if (ad != null) {
            uuid = ad.uuid;
        }
        if (uuid == null) {
            uuid = "";
        }
        Intrinsics.checkNotNullExpressionValue(uuid, "adData?.uuid ?: \"\"");
        map.put("ex_ary[ad_unique_id]", uuid);
        // startTimestamp must come from SystemClock.elapsedRealtime: started at 10000 and built at
        // 12500 gives "2500".
        map.put("ex_ary[wait_ms]", String.valueOf(SystemClock.elapsedRealtime() - startTimestamp));
        // Priority "cpm" lists every enabled position name; otherwise a present ad contributes
        // only its own style, and a null ad gives an empty set.
        Set<String> possibleAdStyles = Intrinsics.areEqual(posData.priority, "cpm") ? posData.getEnabledPosNames() : ad != null ? java.util.Collections.singleton(ad.adTypeName) : java.util.Collections.<String>emptySet();
        map.put("ex_ary[available_styles]", possibleAdStyles.isEmpty() ? "" : CollectionsKt.joinToString(possibleAdStyles, ",", "", "", -1, "...", null));
        if (!possibleAdStyles.isEmpty()) {
            for (String style : possibleAdStyles) {
                // Each style's cache list is sorted descending, cut to its first three entries and
                // joined with commas as cpm_sdk keys.
                map.put("ex_ary[" + style + "]", CollectionsKt.joinToString(CollectionsKt.take(CollectionsKt.sortedDescending(AdTypeCache.INSTANCE.getCacheList(style)), 3), ",", "", "", -1, "...", AdCpmKeyMapper.INSTANCE));
            }
            return;
        }
        // Reached only when the style set is empty.
        for (String posName : posData.getEnabledPosNames()) {
            map.put("ex_ary[" + posName + "]", CollectionsKt.joinToString(CollectionsKt.take(CollectionsKt.sortedDescending(AdTypeCache.INSTANCE.getCacheList(posName)), 3), ",", "", "", -1, "...", AdSdkKeyMapper.INSTANCE));
        }
    }
}
