// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the binder interface of a request
// listener, with its service-side base class.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteStubBase extends IInterface {
    abstract class Stub extends Binder implements RemoteStubBase {
        public Stub() {
            attachInterface(this, "unnamed.RemoteStubBase");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
