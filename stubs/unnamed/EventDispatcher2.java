// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): listener for the end of a request.
package unnamed;

public interface EventDispatcher2 extends BaseListener {
    void dispatch(EventData event, Object context);
}
