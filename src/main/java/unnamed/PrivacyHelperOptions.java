package unnamed;

/**
 * Options for SplashPrivacyHelper beyond its PrivacyConfig. The helper keeps none of them, so the
 * type carries no settings.
 */
public class PrivacyHelperOptions {
}
