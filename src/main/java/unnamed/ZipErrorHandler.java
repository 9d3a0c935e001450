/*
 * Error consumer for ZipDataLoader's stream: it logs the message, clears the loader's loading flag
 * and, when a callback is set, tells it that data is not ready.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public class ZipErrorHandler implements Consumer<Throwable> {
    public final ZipDataLoader owner;

    public ZipErrorHandler(ZipDataLoader loader) {
        this.owner = loader;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Throwable th) {
        Logger2.debug("necessary", "zip data error: " + th.getMessage());
        this.owner.loading = false;
        ZipDataLoader.Callback callback = this.owner.callback;
        if (callback != null) {
            callback.onDataReady(false);
        }
    }
}
