package unnamed;

/**
 * The host's ad strategy, handed to SDKs that take one (Torch downloads, app-id config).
 * AdSdkManager.DefaultAdStrategy keeps every default.
 */
public interface AdStrategy {
}
