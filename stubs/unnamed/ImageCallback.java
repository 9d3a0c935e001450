// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the receiver a load task reports to.
package unnamed;

public interface ImageCallback {
}
