// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the process-wide context and init time.
package anet.channel;

import android.content.Context;

public class GlobalAppRuntimeInfo {
    private static volatile Context context;
    private static volatile long initTime;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void setInitTime(long time) {
        initTime = time;
    }
}
