/*
 * Condition under key lock_page_need_show that holds when the settings' lock-enabled flag equals
 * the wrapped Boolean; a null value fails when unboxed for the comparison.
 */
package unnamed;

public class LockPageNeedShowCondition extends ConditionalItem<Boolean> {
    public LockPageNeedShowCondition(Boolean value) {
        super(value);
    }

    @Override
    public String getKey() {
        return "lock_page_need_show";
    }

    @Override
    public boolean isEnabled() {
        return GeneralAdConfig.Holder.INSTANCE.getSettings().isLockEnabled() == value;
    }
}
