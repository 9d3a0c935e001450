package unnamed;

/** The two answers of a ConfirmDialog. */
public interface DialogListener {
    default void onConfirm() {
    }

    default void onCancel() {
    }

    /** The high-power-run prompt of the one-key permission page: declined. */
    default void onHighPowerOff() {
    }

    /** The high-power-run prompt of the one-key permission page: allowed. */
    default void onHighPowerOn() {
    }
}
