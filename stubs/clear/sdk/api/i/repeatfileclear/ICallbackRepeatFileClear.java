// Replacement for the closed cleaning engine (not available): progress of deleting repeat files, called on the engine's thread.
package clear.sdk.api.i.repeatfileclear;

public interface ICallbackRepeatFileClear {
    void onStart();

    void onProgress(int done, int total, RepeatFileInfo info);

    /** The number of files deleted. */
    void onFinished(int cleanedCount);
}
