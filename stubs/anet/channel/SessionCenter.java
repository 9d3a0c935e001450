// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): keeps the context sessions would be opened with; opens none itself.
package anet.channel;

import android.content.Context;

public class SessionCenter {
    private static volatile Context context;

    public static synchronized void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            GlobalAppRuntimeInfo.setContext(context);
        }
    }
}
