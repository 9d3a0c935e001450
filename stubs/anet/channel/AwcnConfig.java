// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): switches of the connection layer.
package anet.channel;

public class AwcnConfig {
    private static volatile boolean tbNextLaunch;

    /** True only inside the host app's "next launch" mode, which this app never runs in. */
    public static boolean isTbNextLaunch() {
        return tbNextLaunch;
    }
}
