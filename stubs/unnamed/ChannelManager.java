// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the in-process request channel; keeps
// the application context it works with.
package unnamed;

import android.content.Context;

public class ChannelManager {
    private static volatile Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
