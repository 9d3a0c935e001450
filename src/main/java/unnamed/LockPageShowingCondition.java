/*
 * Condition under key lock_page_showing that holds when the lock page's ability to show (ads
 * allowed and lock enabled) equals the stored value. With false, it holds while the lock page
 * cannot show.
 */
package unnamed;

public class LockPageShowingCondition extends ConditionalItem<Boolean> {

    public LockPageShowingCondition(Boolean value) {
        super(value);
    }

    @Override
    public String getKey() {
        return "lock_page_showing";
    }

    @Override
    public boolean isEnabled() {
        boolean isLockPage = CommonUtils.canShowAd() && GeneralAdConfig.Holder.INSTANCE.getSettings().isLockEnabled();
        return isLockPage == value.booleanValue();
    }
}
