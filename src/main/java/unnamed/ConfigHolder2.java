package unnamed;

/**
 * The request target of the module configs that report to the server (the battery temperature
 * upload); null while no server address is configured, and nothing is sent then.
 */
public class ConfigHolder2 {
    public static final ConfigHolder2 instance = new ConfigHolder2();

    public volatile RequestConfig requestConfig;
}
