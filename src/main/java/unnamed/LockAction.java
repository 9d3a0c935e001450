package unnamed;

/**
 * What LockerLauncher is asked to do with the pages it shows over the lock screen.
 */
public enum LockAction {
    /** The lock-screen page. */
    CLOSE_PAGE,
    /** The pop-up pages started from the background (charge pop and the like). */
    POPUP_ACTIVITIES,
    /** Both. */
    DEFAULT
}
