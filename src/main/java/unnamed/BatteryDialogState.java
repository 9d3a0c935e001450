package unnamed;

/**
 * Whether the low-battery save dialogs may show: the one offered for now, and the temporary one.
 * Other processes switch them off through the battery-save binder.
 */
public class BatteryDialogState {
    public boolean dialogTemporaryEnabled = true;
    public boolean dialogNowEnabled = true;
}
