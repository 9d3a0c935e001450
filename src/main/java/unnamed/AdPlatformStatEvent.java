/*
 * Builds the "ad_platform_info" statistics event. It copies the ad's platform, price, style, type,
 * position, group and unique id, plus the platform info's operate type and interaction type, into
 * the inherited params map under "ex_ary[...]" keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class AdPlatformStatEvent extends BaseStatEvent {
    public AdPlatformStatEvent(AdData adData, AdInfo platformInfo) {
        super("ad_wz_sys", "ad_platform_info");
        // Each Intrinsics check throws if the argument or field it checks is null, so a missing
        // value stops construction instead of storing null.
        Intrinsics.checkNotNullParameter(adData, "adData");
        Intrinsics.checkNotNullParameter(platformInfo, "info");
        Map params = this.params;
        String sdkName = adData.getSdkName();
        Intrinsics.checkNotNullExpressionValue(sdkName, "adData.sdkName");
        params.put("ex_ary[ad_platform]", sdkName);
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
        String adGroup = adData.adGroup;
        Intrinsics.checkNotNullExpressionValue(adGroup, "adData.adGroup");
        params.put("ex_ary[ad_group]", adGroup);
        String uuid = adData.uuid;
        Intrinsics.checkNotNullExpressionValue(uuid, "adData.uuid");
        params.put("ex_ary[ad_unique_id]", uuid);
        params.put("ex_ary[ad_operate_type]", platformInfo.operateType);
        // Only the "h5" operate type records the page url and description; every other type
        // records the app name instead.
        if (!Intrinsics.areEqual(platformInfo.operateType, "h5")) {
            params.put("ex_ary[ad_app_name]", platformInfo.appName);
        } else {
            params.put("ex_ary[ad_h5_url]", platformInfo.h5Url);
            params.put("ex_ary[ad_h5_desc]", platformInfo.h5Desc);
        }
        params.put("ex_ary[interaction_type]", String.valueOf(platformInfo.interactionType));
    }
}
