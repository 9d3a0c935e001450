package unnamed;

/**
 * Enabled when whether the phone is charging equals value: the charge pop opens while charging,
 * the lock screen page while not charging (or with the charge page off).
 */
public class ToggleItem extends ConditionalItem<Boolean> {
    public ToggleItem(Boolean value) {
        super(value);
    }

    @Override
    public boolean isEnabled() {
        return BatteryUtils.isCharging() == value.booleanValue();
    }

    @Override
    public String getKey() {
        return "charging";
    }
}
