// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the in-process request channel; the
// stand-in sends no requests, so there is nothing to set up.
package unnamed;

import android.content.Context;

public class ChannelManager {
    public static void init(Context ctx) {
    }
}
