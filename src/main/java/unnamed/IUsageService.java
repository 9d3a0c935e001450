package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the phone-usage service the core service publishes (UsageStatsBinder):
 * when the phone was last in use and how often it was turned on since the counting start.
 */
public interface IUsageService extends IInterface {
    String DESCRIPTOR = "com.talrobex.newbattery.pctrl.usage.IUsageService";

    void refresh() throws RemoteException;

    long getLastTime() throws RemoteException;

    long getTotalCount() throws RemoteException;

    long getOffset() throws RemoteException;

    void setLimit(long since) throws RemoteException;

    long getFlags() throws RemoteException;

    abstract class Stub extends Binder implements IUsageService {
        static final int TRANSACTION_refresh = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getLastTime = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getTotalCount = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getOffset = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setLimit = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getFlags = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_refresh || code > TRANSACTION_getFlags) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_refresh:
                    refresh();
                    reply.writeNoException();
                    break;
                case TRANSACTION_setLimit:
                    setLimit(data.readLong());
                    reply.writeNoException();
                    break;
                default:
                    long value = code == TRANSACTION_getLastTime ? getLastTime()
                            : code == TRANSACTION_getTotalCount ? getTotalCount()
                            : code == TRANSACTION_getOffset ? getOffset() : getFlags();
                    reply.writeNoException();
                    reply.writeLong(value);
                    break;
            }
            return true;
        }
    }
}
