package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the battery-capacity service: the measured time one percent of charge
 * lasts, and when it was measured.
 */
public interface ICapacity extends IInterface {
    String DESCRIPTOR = "com.talrobex.newbattery.pctrl.monitor.ICapacity";
    int TRANSACTION_getRemainingTime = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_setRecordTime = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_setPerLevelTime = IBinder.FIRST_CALL_TRANSACTION + 2;

    /** Milliseconds one percent of charge lasts; 0 or less while there is no measurement. */
    long getRemainingTime() throws RemoteException;

    void setRecordTime(long time) throws RemoteException;

    void setPerLevelTime(long millis) throws RemoteException;

    abstract class Stub extends Binder implements ICapacity {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getRemainingTime:
                    data.enforceInterface(DESCRIPTOR);
                    long time = getRemainingTime();
                    reply.writeNoException();
                    reply.writeLong(time);
                    return true;
                case TRANSACTION_setRecordTime:
                    data.enforceInterface(DESCRIPTOR);
                    setRecordTime(data.readLong());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setPerLevelTime:
                    data.enforceInterface(DESCRIPTOR);
                    setPerLevelTime(data.readLong());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ICapacity {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public long getRemainingTime() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getRemainingTime, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRecordTime(long time) throws RemoteException {
                call(TRANSACTION_setRecordTime, time);
            }

            @Override
            public void setPerLevelTime(long millis) throws RemoteException {
                call(TRANSACTION_setPerLevelTime, millis);
            }

            private void call(int code, long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(value);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
