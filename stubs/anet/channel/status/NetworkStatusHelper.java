// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): kinds of network.
package anet.channel.status;

public class NetworkStatusHelper {
    public enum NetworkStatus {
        NONE, NO, G2, G3, G4, G5, WIFI
    }
}
