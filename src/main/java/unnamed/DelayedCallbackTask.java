/*
 * Runnable that makes one onCategoryDeleted call on an optional callback, passing a null category
 * and the stored long value.
 */
package unnamed;

public class DelayedCallbackTask implements Runnable{

    public final CleanCallback callback;
    public final long value;

    public DelayedCallbackTask(TrashCleanManager manager, CleanCallback cleanCallback, long j) {
        this.callback = cleanCallback;
        this.value = j;
    }

    @Override // java.lang.Runnable
    public void run() {
        CleanCallback cleanCallback = this.callback;
        // A null callback makes run do nothing.
        if (cleanCallback != null) {
            cleanCallback.onCategoryDeleted(null, this.value);
        }
    }
}
