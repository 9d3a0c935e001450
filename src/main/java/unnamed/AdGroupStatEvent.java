/*
 * Builds an ad statistics event by copying fields of an AdData into the params map inherited from
 * BaseStatEvent, each under an "ex_ary[...]" key. Each string field is null-checked before it is
 * stored, so a null field throws instead of putting null in the map. The group is also written to
 * the ad log tagged with the event id, and the platform id is added only for the "show" action.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class AdGroupStatEvent extends BaseStatEvent {
    public AdGroupStatEvent(String type, String action, AdData adData) {
        super(type, action);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(adData, "adData");
        BaseStatEvent baseStatEvent = this;
        // params is the base class's map, and it is filled only after super(type, action) has run.
        Map<String, String> params = baseStatEvent.params;
        String sdkName = adData.getSdkName();
        Intrinsics.checkNotNullExpressionValue(sdkName, "adData.sdkName");
        params.put("ex_ary[ad_platform]", sdkName);
        // cpm and waitMs are stored as their string form and have no null check of their own.
        params.put("ex_ary[ad_cpm]", String.valueOf(adData.cpm));
        String adTypeName = adData.adTypeName;
        Intrinsics.checkNotNullExpressionValue(adTypeName, "adData.adTypeName");
        params.put("ex_ary[ad_style]", adTypeName);
        String statAdType = adData.getStatAdType();
        Intrinsics.checkNotNullExpressionValue(statAdType, "adData.statAdType");
        params.put("ex_ary[ad_type]", statAdType);
        String adPos = adData.adPos;
        Intrinsics.checkNotNullExpressionValue(adPos, "adData.adPos");
        params.put("ex_ary[ad_site]", adPos);
        // The group is logged before its null check, so a null group is still logged as "statF
        // group: null" before the check below throws.
        GeneralAdUtilsKt.logAdEvent("statF group: " + adData.adGroup, adData.eventId);
        String adGroup = adData.adGroup;
        Intrinsics.checkNotNullExpressionValue(adGroup, "adData.adGroup.also { \"s\u2026\".adLog(adData.eventId) }");
        params.put("ex_ary[ad_group]", adGroup);
        params.put("ex_ary[wait_ms]", String.valueOf(adData.waitMs));
        String uuid = adData.uuid;
        Intrinsics.checkNotNullExpressionValue(uuid, "adData.uuid");
        params.put("ex_ary[ad_unique_id]", uuid);
        // Any action other than "show" leaves ex_ary[ad_platform_id] unset.
        if (Intrinsics.areEqual("show", action)) {
            String id = adData.getId();
            Intrinsics.checkNotNullExpressionValue(id, "adData.id");
            params.put("ex_ary[ad_platform_id]", id);
        }
    }
}
