/*
 * Client side of a two-call Binder interface that exchanges a byte buffer with another process.
 * Proxy2.read sends the caller's array as transaction 1, copies the returned bytes back into that
 * same array, and returns the int the remote side writes first. isCompleted sends transaction 2
 * and returns true for any non-zero reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IParcelableBodyHandler extends IInterface {
    public static abstract class Stub extends Binder implements IParcelableBodyHandler {
        public static final int DEFAULT_IMPL = 0;

        public static class Proxy2 implements IParcelableBodyHandler {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // unnamed.IParcelableBodyHandler
            public int read(byte[] bArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");
                    // The whole array, with its length and contents, is sent on every call.
                    obtain.writeByteArray(bArr);
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    // The reply holds the int first and the array second and must be read in that
                    // order. readByteArray copies into bArr and throws if the returned array's
                    // length differs.
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(bArr);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // unnamed.IParcelableBodyHandler
            public boolean isCompleted() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    // readException runs first, so a remote exception is rethrown here before the
                    // int is read.
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    int read(byte[] bArr) throws RemoteException;

    boolean isCompleted() throws RemoteException;

}
