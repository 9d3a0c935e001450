/*
 * Binder stub that lets a remote caller cancel a local Future through cancelFuture.
 */
package unnamed;

import android.os.RemoteException;

import java.util.concurrent.Future;

public class FutureCancelBinder extends IParcelableFuture.ParcelableFutureStub {
    public Future<Object> future;
    public FutureCancelBinder(Future<Object> future) {
        this.future = future;
    }

    @Override
    public boolean cancelFuture(boolean mayInterruptIfRunning) throws RemoteException {
        // The field is read once into a local, so a concurrent change cannot clear it between the
        // null check and the cancel call.
        Future<Object> f = future;
        if (f == null) {
            // With no future set, the call reports true. Otherwise the Future's own cancel result
            // is returned.
            return true;
        }
        return f.cancel(mayInterruptIfRunning);
    }
}
