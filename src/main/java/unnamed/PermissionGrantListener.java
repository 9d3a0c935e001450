package unnamed;

/**
 * Told about usage-access grants; the app registers one in PermissionGrantListeners.
 */
public interface PermissionGrantListener {
}
