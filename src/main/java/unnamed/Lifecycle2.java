/*
 * Callbacks for four lifecycle stages: prepare, start, stop and release.
 */
package unnamed;

public interface Lifecycle2 {
    void onPrepare();

    void onStart();

    void onStop();

    void onRelease();
}
