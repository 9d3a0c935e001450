// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): a request body, sent across processes.
package anet.channel.request;

import android.os.Parcelable;

public interface BodyEntry extends Parcelable {
}
