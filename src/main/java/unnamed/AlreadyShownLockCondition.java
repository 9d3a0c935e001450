/*
 * Condition that holds when the settings' lock-page-shown flag equals the Boolean given at
 * construction, so a true instance and a false instance test opposite states.
 */
package unnamed;

/**
 * 已展示锁屏
 */
public class AlreadyShownLockCondition extends ConditionalItem<Boolean> {

    public AlreadyShownLockCondition(Boolean boolValue) {
        super(boolValue);
    }

    @Override
    public boolean isEnabled() {
        return GeneralAdConfig.Holder.INSTANCE.getSettings().isLockPageShown() == value;
    }

    @Override
    public String getKey() {
        return "already_shown_lock_page";
    }
}
