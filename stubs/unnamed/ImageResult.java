// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): what a load task ended with.
package unnamed;

public class ImageResult {
    /** HTTP status, or a negative error code. */
    public final int statusCode;

    public ImageResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
