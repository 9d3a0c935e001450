/*
 * Receives progress updates: a state code, a progress value, and current and total counts.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(int state, int progress, long current, long total);
}
