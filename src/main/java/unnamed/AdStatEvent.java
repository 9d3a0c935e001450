/*
 * Builds an ad statistics event by copying fields of an AdData into the parameter map that the
 * base constructor sets up. Every value goes under an "ex_ary[...]" key.
 */
package unnamed;

import java.util.Map;

public final class AdStatEvent extends BaseStatEvent {

    public AdStatEvent(String eventType, String eventCode, AdData adData, String addWay) {
        super(eventType, eventCode);
        Map<String, String> params = this.params;
        String sdkName = adData.getSdkName();
        params.put("ex_ary[ad_platform]", sdkName);
        params.put("ex_ary[ad_cpm]", String.valueOf(adData.cpm));
        String adTypeName = adData.adTypeName;
        params.put("ex_ary[ad_style]", adTypeName);
        String statAdType = adData.getStatAdType();
        params.put("ex_ary[ad_type]", statAdType);
        params.put("ex_ary[add_way]", addWay);
        String adPos = adData.adPos;
        // A missing ad position is stored as an empty string. Other fields are put as they are, so
        // they may be null.
        if (adPos == null) {
            adPos = "";
        }
        params.put("ex_ary[ad_site]", adPos);
        String uuid = adData.uuid;
        params.put("ex_ary[ad_unique_id]", uuid);
    }
}
