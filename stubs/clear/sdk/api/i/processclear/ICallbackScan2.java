// Replacement for the closed cleaning engine (not available): process scan callbacks, called on the engine's thread.
package clear.sdk.api.i.processclear;

public interface ICallbackScan2 {
    void onStart();

    void onProgressUpdate(int done, int total);

    /** Running totals in bytes (all found, selected) and the package just found. */
    void onFoundJunk(long totalSize, long selectedSize, AppPackageInfo info);

    /** The number of packages found. */
    void onFinished(int count);
}
