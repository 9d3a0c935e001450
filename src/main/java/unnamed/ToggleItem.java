package unnamed;

/**
 * Enabled when whether the charge pop switch ("warm_protect") is on equals value.
 */
public class ToggleItem extends ConditionalItem<Boolean> {
    public ToggleItem(Boolean value) {
        super(value);
    }

    @Override
    public boolean isEnabled() {
        return new SwitchPredicate().apply(null) == value.booleanValue();
    }

    @Override
    public String getKey() {
        return "charge_pop_on";
    }
}
