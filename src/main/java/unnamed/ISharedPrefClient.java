/*
 * Binder interface with one fire-and-forget call that passes a pair of strings to another process.
 * Proxy2.putString writes the descriptor token and both strings, then sends transaction 1 as
 * one-way. Stub.onTransact checks the token, reads the two strings back in the same order, and
 * hands them to the subclass's putString.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISharedPrefClient extends IInterface {
    void putString(String str, String str2) throws RemoteException;

    public static abstract class Stub extends Binder implements ISharedPrefClient {
        private static final String DESCRIPTOR = "com.talrobex.newbattery.antivirus.app.ISharedPrefClient";
        public static final int DEFAULT_IMPL = 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = DESCRIPTOR;
            if (i == 1598968902) {
                parcel2.writeString(str);
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel.enforceInterface(str);
                // The first string read is the first one written by the proxy, so the argument
                // order must match on both sides.
                putString(parcel.readString(), parcel.readString());
                // No reply is written, matching the one-way sender, which passes a null reply
                // parcel.
                return true;
            }
        }

        public static class Proxy2 implements ISharedPrefClient {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // unnamed.ISharedPrefClient
            public void putString(String str, String str2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting, and
                    // exceptions thrown by the remote putString never reach this caller.
                    if (!this.remote.transact(1, obtain, null, 1)) {
                        int defaultImpl = Stub.DEFAULT_IMPL;
                    }
                } finally {
                    obtain.recycle();
                }
            }
        }
    }
}
