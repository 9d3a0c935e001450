package unnamed;

/**
 * Answer of IClearModule.createSnapShot.
 */
public interface SnapShotCallback {
    void onSnapShotResult(boolean success);
}
