/*
 * Binder interface for a future whose result is read from another process. The stub registers
 * under the descriptor "anetwork.channel.aidl.ParcelableFuture" and maps transaction codes 1 to 4
 * to cancel, isCancelled, isDone and a timed get. All four run against the Future held by
 * FutureCancelBinder, so every concrete stub has to be that subclass or the casts fail.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anet.channel.util.ALog;

import anetwork.channel.aidl.NetworkResponse;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public interface IParcelableFuture extends IInterface {

    /**
     * mayInterruptIfRunning comes from an int in the parcel, where any nonzero value means true.
     */
    boolean cancelFuture(boolean mayInterruptIfRunning) throws RemoteException;

    public static abstract class ParcelableFutureStub extends Binder implements IParcelableFuture {
        public ParcelableFutureStub() {
            // attachInterface lets a caller in the same process get this object back directly from
            // queryLocalInterface.
            attachInterface(this, "anetwork.channel.aidl.ParcelableFuture");
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Each branch checks the caller's descriptor with enforceInterface before it reads
            // arguments, and writes writeNoException ahead of the result, because that is the
            // reply layout the calling side reads.
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 1598968902) {
                                return super.onTransact(code, parcel, reply, flags);
                            }
                            reply.writeString("anetwork.channel.aidl.ParcelableFuture");
                            return true;
                        }
                        parcel.enforceInterface("anetwork.channel.aidl.ParcelableFuture");
                        // Timeout in milliseconds for the blocking get.
                        long readLong = parcel.readLong();
                        Future<Object> future = ((FutureCancelBinder) this).future;
                        // A missing future gets a -201 response at once; any exception from get,
                        // including a timeout, an interrupt or a cancellation, also ends in -201.
                        NetworkResponse networkResponse = future == null ? new NetworkResponse(-201) : null;
                        if (networkResponse == null) {
                            try {
                                networkResponse = (NetworkResponse) future.get(readLong, TimeUnit.MILLISECONDS);
                            } catch (Exception e) {
                                // The "NO SUPPORT" message is only logged here; the reply is still
                                // the -201 response.
                                if ("NO SUPPORT".equalsIgnoreCase(e.getMessage())) {
                                    ALog.e("anet.ParcelableFutureResponse", "[get]有listener将不支持future.get()方法，如有需要请listener传入null", null, e, new Object[0]);
                                }
                                networkResponse = new NetworkResponse(-201);
                            }
                        }
                        reply.writeNoException();
                        // Standard nullable-Parcelable layout: a 1 followed by the object, or a
                        // lone 0 for null.
                        if (networkResponse != null) {
                            reply.writeInt(1);
                            networkResponse.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    parcel.enforceInterface("anetwork.channel.aidl.ParcelableFuture");
                    Future<Object> future2 = ((FutureCancelBinder) this).future;
                    // A null future reports true for both done and cancelled.
                    boolean done = future2 == null || future2.isDone();
                    reply.writeNoException();
                    reply.writeInt(done ? 1 : 0);
                    return true;
                }
                parcel.enforceInterface("anetwork.channel.aidl.ParcelableFuture");
                Future<Object> future3 = ((FutureCancelBinder) this).future;
                boolean cancelled = future3 == null || future3.isCancelled();
                reply.writeNoException();
                reply.writeInt(cancelled ? 1 : 0);
                return true;
            }
            parcel.enforceInterface("anetwork.channel.aidl.ParcelableFuture");
            // The boolean from cancelFuture goes back as 1 or 0.
            boolean cancel = ((FutureCancelBinder) this).cancelFuture(parcel.readInt() != 0);
            reply.writeNoException();
            reply.writeInt(cancel ? 1 : 0);
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }
    }
}
