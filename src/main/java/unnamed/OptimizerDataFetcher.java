package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the optimizer data service ("optimizer_white_data"): the intelligent-sleep
 * switch and the white lists.
 */
public interface OptimizerDataFetcher extends IInterface {
    String DESCRIPTOR = "com.talrobex.newbattery.antivirus.autostart.OptimizerDataFetcher";
    int TRANSACTION_setIntelligentSleep = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_getWhiteList = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_isIntelligentSleep = IBinder.FIRST_CALL_TRANSACTION + 2;

    void setIntelligentSleep(boolean enabled) throws RemoteException;

    /** The white list of the named kind; null when there is none. */
    List getWhiteList(String name) throws RemoteException;

    boolean isIntelligentSleep() throws RemoteException;

    abstract class Stub extends Binder implements OptimizerDataFetcher {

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
                case TRANSACTION_setIntelligentSleep:
                    data.enforceInterface(DESCRIPTOR);
                    setIntelligentSleep(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getWhiteList:
                    data.enforceInterface(DESCRIPTOR);
                    List list = getWhiteList(data.readString());
                    reply.writeNoException();
                    reply.writeList(list);
                    return true;
                case TRANSACTION_isIntelligentSleep:
                    data.enforceInterface(DESCRIPTOR);
                    boolean on = isIntelligentSleep();
                    reply.writeNoException();
                    reply.writeInt(on ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements OptimizerDataFetcher {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setIntelligentSleep(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(TRANSACTION_setIntelligentSleep, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getWhiteList(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    remote.transact(TRANSACTION_getWhiteList, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isIntelligentSleep() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isIntelligentSleep, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
