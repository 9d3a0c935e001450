package unnamed;

/**
 * The end of the one-key permission flow: everything granted, or the user stopped it.
 */
public interface PermissionCallback {
    void onResult();

    void onCancel();
}
