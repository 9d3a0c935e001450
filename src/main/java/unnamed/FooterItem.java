/*
 * Condition item stored under "has_pop". It is enabled when its Boolean equals whether an ad can
 * show and was triggered from an activity, so a true value with no ad allowed gives false.
 */
package unnamed;

public class FooterItem extends ConditionalItem<Boolean> {
    @Override
    public String getKey() {
        return "has_pop";
    }

    public FooterItem(Boolean obj) {
        super(obj);
    }

    @Override
    public boolean isEnabled() {
        boolean canShowAd = GeneralAdUtilsKt.canShowAd() && GeneralAdUtilsKt.isTriggeredFromActivity();
        return ((Boolean)this.value).booleanValue() == canShowAd;
    }
}
