/*
 * Binder interface with one call that reports whether an account should be unsyncable. Stub's
 * Proxy2 marshals that call onto a remote IBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUnsyncableAccountCallback extends IInterface {
    void setUnsyncable(boolean unsyncable) throws RemoteException;

    abstract class Stub extends Binder implements IUnsyncableAccountCallback {
        public static final int defaultCode = 0;
        public static class Proxy2 implements IUnsyncableAccountCallback {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setUnsyncable(boolean unsyncable) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    // Wire format is the interface token first, then the flag as int 1 or 0.
                    obtain.writeInterfaceToken("android.content.ISyncAdapterUnsyncableAccountCallback");
                    obtain.writeInt(unsyncable ? 1 : 0);
                    // Transaction code 1 with flag 1, IBinder.FLAG_ONEWAY, sends without waiting,
                    // so the reply parcel is null and nothing is read back.
                    if (!this.remote.transact(1, obtain, null, 1)) {
                        int code = Stub.defaultCode;
                    }
                } finally {
                    obtain.recycle();
                }
            }
        }

    }
}
