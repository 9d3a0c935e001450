// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): an event of a request (its end).
package unnamed;

public interface EventData {
}
