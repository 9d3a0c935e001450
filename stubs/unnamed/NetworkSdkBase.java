// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the binder base of the network service.
package unnamed;

import android.os.Binder;

public abstract class NetworkSdkBase extends Binder {
}
