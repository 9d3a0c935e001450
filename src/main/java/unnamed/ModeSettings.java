package unnamed;

/**
 * Reports the state of the device settings a power-save mode touches (SettingsAdapter).
 */
public interface ModeSettings {
}
