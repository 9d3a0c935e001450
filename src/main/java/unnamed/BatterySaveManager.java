package unnamed;

/**
 * Battery saving of the core process: the night (schedule) saving switch and the state of the
 * save dialogs, served over the battery-save binder.
 */
public class BatterySaveManager {
    public static final String SERVICE_NAME = "_battery_save";
    private static BatterySaveManager instance;

    public final BatteryDialogState dialogState = new BatteryDialogState();
    /** Whether the user has chosen; until then the stored value (default off) stands. */
    public boolean nightModeSet;
    public boolean nightModeEnabled = PrefsUtil.getBoolean("sp_key_night_mode_switch", false);

    public final IBatterySaveService.Stub binder = new IBatterySaveService.Stub() {
        @Override
        public boolean isNightModeEnabled() {
            return nightModeEnabled;
        }
    };

    public static synchronized BatterySaveManager getInstance() {
        if (instance == null) {
            instance = new BatterySaveManager();
        }
        return instance;
    }
}
