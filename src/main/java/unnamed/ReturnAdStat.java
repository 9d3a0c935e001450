package unnamed;

/**
 * An ad came back from its SDK (new ad system): for a front load ("direct") or for the cache.
 */
public final class ReturnAdStat extends BaseStatEvent {
    public ReturnAdStat(String type, boolean loaded, AdData adData, String adPos) {
        super(type, "return");
        params.put("ex_ary[ad_platform]", adData.getSdkName());
        params.put("ex_ary[ad_cpm]", String.valueOf(adData.cpm));
        params.put("ex_ary[ad_style]", adData.adTypeName);
        params.put("ex_ary[ad_type]", adData.getStatAdType());
        params.put("ex_ary[return_way]", loaded ? "direct" : "cache");
        params.put("ex_ary[ad_site]", adPos == null ? "" : adPos);
        params.put("ex_ary[ad_unique_id]", adData.uuid);
    }
}
