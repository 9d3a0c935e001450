/*
 * Builds a statistics event for an ad deletion. The base event is created from the type and
 * action, then the constructor adds the ad's platform, CPM, style, stat type and unique id, plus
 * the way it was deleted, to the inherited parameter map.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

public final class AdDeleteEvent extends BaseStatEvent {

    public AdDeleteEvent(@NotNull String type, @NotNull String action, @NotNull AdData adData, @NotNull String deleteWay) {

        super(type, action);
        
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(adData, "adData");
        Intrinsics.checkNotNullParameter(deleteWay, "deleteWay");
        // Entries are written straight into the inherited map, so they sit alongside whatever the
        // base constructor already put there.
        Map<String,String> params = this.params;

        String SdkName = adData.getSdkName();
        Intrinsics.checkNotNullExpressionValue(SdkName, "adData.sdkName");
        params.put("ex_ary[ad_platform]", SdkName);
        // Every value in the map is text, so cpm is stored as its String.valueOf form.
        params.put("ex_ary[ad_cpm]", String.valueOf(adData.cpm));
        String AdTypeName = adData.adTypeName;
        Intrinsics.checkNotNullExpressionValue(AdTypeName, "adData.adTypeName");
        params.put("ex_ary[ad_style]", AdTypeName);
        String getStatAdType = adData.getStatAdType();
        Intrinsics.checkNotNullExpressionValue(getStatAdType, "adData.statAdType");
        params.put("ex_ary[ad_type]", getStatAdType);
        params.put("ex_ary[delete_way]", deleteWay);

        String uuid = adData.uuid;
        Intrinsics.checkNotNullExpressionValue(uuid, "adData.uuid");
        params.put("ex_ary[ad_unique_id]", uuid);
    }
}
