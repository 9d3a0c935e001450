package unnamed;

public class NoNetworkCondition extends ConditionalItem<Boolean> {
    public NoNetworkCondition(Boolean bool) {
        super(bool);
    }

    @Override
    public boolean isEnabled() {
        // Enabled when connectivity matches the flag, so with FALSE it is enabled only while
        // offline.
        return AppUtils2.isNetworkAvailable() == value.booleanValue();
    }

    @Override
    public String getKey() {
        return "no_network";
    }
}
