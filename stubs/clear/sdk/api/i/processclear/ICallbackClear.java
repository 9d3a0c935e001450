// Replacement for the closed cleaning engine (not available): process clear callbacks, called on the engine's thread.
package clear.sdk.api.i.processclear;

public interface ICallbackClear {
    void onStart();

    /** done of total packages, the package just stopped and the memory it held (KB). */
    void onProgress(int done, int total, String packageName, int usedMemory);

    /** The number of packages stopped. */
    void onFinished(int count);
}
