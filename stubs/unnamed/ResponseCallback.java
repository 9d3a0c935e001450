// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): receiver of a request's outcome.
package unnamed;

public interface ResponseCallback {
}
