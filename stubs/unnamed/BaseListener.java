// Stand-in for the Alibaba network SDK (anet/anetwork; not served): the marker interface its request listeners extend.
package unnamed;

public interface BaseListener {
}
