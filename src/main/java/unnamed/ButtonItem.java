package unnamed;

/**
 * Enabled when whether a pop or post ad page is on top equals value.
 */
public class ButtonItem extends ConditionalItem<Boolean> {
    public ButtonItem(Boolean value) {
        super(value);
    }

    @Override
    public boolean isEnabled() {
        return GeneralAdUtilsKt.isPopAdShowing() == value;
    }

    @Override
    public String getKey() {
        return "pop_showing";
    }
}
