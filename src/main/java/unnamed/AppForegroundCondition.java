/*
 * Decides whether the "app_foreground" condition holds by comparing GeneralAdUtilsKt.canShowAd()
 * with the configured Boolean. When extra conditions are present, each of them judges that
 * comparison.
 */
package unnamed;

public class AppForegroundCondition extends ConditionalItem<Boolean> {

    public AppForegroundCondition(Boolean value, ConditionalItem.Condition... conditions) {
        super(value, conditions);
    }

    // 结果与期望值一致，且所有附加条件都通过时返回 true
    @Override
    public boolean isEnabled() {
        boolean state = GeneralAdUtilsKt.canShowAd() == value;

        if (AppUtils2.isEmpty(conditions)) {
            return state;
        }

        // When conditions are present, state is handed to each one rather than returned directly.
        // Null entries are skipped, and the first test that fails makes the result false.
        for (ConditionalItem.Condition condition : conditions) {
            if (condition == null
                    || condition.test(state)) {
                continue;
            }
            return false;
        }

        return true;
    }

    @Override
    public String getKey() {
        return "app_foreground";
    }
}
