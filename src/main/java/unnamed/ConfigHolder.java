package unnamed;

public class ConfigHolder {
    public ConfigItem config;

    /**
     * Only the item is kept. The listener argument is not stored.
     */
    public ConfigHolder(ConfigItem item, ConfigListener listener) {
        config = item;
    }

    public static class ConfigItem extends ThemeAttrs<ConfigItem> {}

    /** Least time between two battery popups, ms (one hour unless the server config sets another). */
    public static final androidx.lifecycle.MutableLiveData<Long> powerPopupInterval = new androidx.lifecycle.MutableLiveData<>(3600000L);
}
