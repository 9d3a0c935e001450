package unnamed;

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
        Intrinsics.e(type, "type");
        Intrinsics.e(action, "action");
        Intrinsics.e(posData, "posData");
        Intrinsics.e(triggerType, "triggerType");
        Intrinsics.e(eventId, "eventId");
        Map<String, String> map = this.params;
        String uuid = null;
        // Without an ad, platform, cpm, style, type, group and unique id are all reported as empty
        // strings.
        if (ad != null) {
            sdkName = ad.getSdkName();
        } else {
            sdkName = null;
        }
        if (sdkName == null) {
            sdkName = "";
        }
        Intrinsics.d(sdkName, "adData?.sdkName ?: \"\"");
        map.put("ex_ary[ad_platform]", sdkName);
        String cpm;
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
        Intrinsics.d(uuid, "adData?.uuid ?: \"\"");
        map.put("ex_ary[ad_unique_id]", uuid);
        // startTimestamp must come from SystemClock.elapsedRealtime. For example, a start of 1000
        // and a current 1450 give 450.
        map.put("ex_ary[wait_ms]", String.valueOf(SystemClock.elapsedRealtime() - startTimestamp));
        // With cpm priority every enabled position name is listed. Otherwise only the ad's own
        // type is listed, or nothing without an ad.
        Set<String> possibleAdStyles = Intrinsics.a(posData.priority, "cpm") ? posData.getEnabledPosNames() : ad != null ? java.util.Collections.singleton(ad.adTypeName) : EmptySets.INSTANCE;
        map.put("ex_ary[available_styles]", possibleAdStyles.isEmpty() ? "" : ClockSync.joinToString(possibleAdStyles, ",", null, null, 0, null, null, 62));
        // Each style gets at most three cached ads after sorting, joined as cpm_sdkName strings.
        if (!possibleAdStyles.isEmpty()) {
            for (String style : possibleAdStyles) {
                map.put("ex_ary[" + style + "]", ClockSync.joinToString(ClockSync.take(ClockSync.sorted(AdCache2.INSTANCE.getCacheList(style)), 3), ",", null, null, 0, null, AdCpmKeyMapper.INSTANCE, 30));
            }
            return;
        }
        // Reached only with no styles, so it falls back to every enabled position name.
        for (String posName : posData.getEnabledPosNames()) {
            map.put("ex_ary[" + posName + "]", ClockSync.joinToString(ClockSync.take(ClockSync.sorted(AdCache2.INSTANCE.getCacheList(posName)), 3), ",", null, null, 0, null, AdSdkKeyMapper.INSTANCE, 30));
        }
    }
}
