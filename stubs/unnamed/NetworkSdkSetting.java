// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): process-wide settings of the SDK.
package unnamed;

import android.content.Context;

import anet.channel.entity.ENV;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkSdkSetting {
    public static volatile ENV env;
    public static final AtomicBoolean initialized = new AtomicBoolean();
    public static volatile Context context;

    /** Server environment defaults to online. */
    public static void initDefaults() {
        if (env == null) {
            env = ENV.ONLINE;
        }
    }
}
