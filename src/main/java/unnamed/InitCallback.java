package unnamed;

/**
 * Told when the ad SDKs have been initialised; DEFAULT does nothing.
 */
public interface InitCallback {
    InitCallback DEFAULT = new InitCallback() {
    };
}
