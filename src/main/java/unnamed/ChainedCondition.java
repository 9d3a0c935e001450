package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChainedCondition extends ConditionalItem<Boolean> {
    public final List<ConditionalItem<?>> conditions2 = new ArrayList<>();
    public String fallbackText;
    public ConditionalItem<?> matched;

    /**
     * When key2 is empty, neither the conditions nor fallbackText are set.
     */
    public ChainedCondition(boolean value, List<ConditionalItem<?>> key2, String key) {
        super(Boolean.valueOf(value));

        if (AppUtils2.isEmpty(key2)) return;

        conditions2.addAll(key2);
        fallbackText = key;
    }

    /**
     * Returns value when any child is enabled and records the first such child; otherwise returns
     * its negation.
     */
    @Override
    public boolean isEnabled() {
        for (ConditionalItem<?> conditionalItem : conditions2) {
            if (conditionalItem.isEnabled()) {
                matched = conditionalItem;
                return value.booleanValue();
            }
        }

        return !value.booleanValue();
    }

    @Override
    public String getKey() {
        // matched is set but never cleared, so a child matched by an earlier isEnabled call still
        // supplies the key.
        if (matched == null) return fallbackText;

        return matched.getKey();
    }
}
