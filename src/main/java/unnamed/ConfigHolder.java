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
}
