/*
 * Local Binder that also acts as its own interface under the "fake" descriptor, so
 * queryLocalInterface with that descriptor returns this object. It answers transaction 1 with its
 * class name and the interface transaction with the descriptor. Every other code goes to Binder's
 * default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class FakeBinder extends Binder implements IInterface {

    private static final String DESCRIPTOR = "fake";

    public FakeBinder() {
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        boolean result = true;
        // Transaction 1 replies with this binder's class name
        if (code == 1) {
            // A parcel written for another descriptor is rejected here, before any reply is
            // written.
            data.enforceInterface(DESCRIPTOR);
            String name = FakeBinder.class.getSimpleName();
            reply.writeNoException();
            reply.writeString(name);
        } else if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
        } else {
            try {
                return super.onTransact(code, data, reply, flags);
            } catch (RemoteException e) {
                // A RemoteException from the default handling is printed and reported as not
                // handled.
                result = false;
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

}
