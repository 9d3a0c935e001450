package unnamed;

/**
 * Changes device settings for a power-save mode (SettingsAdapter).
 */
public interface ModeSetter {
}
