/*
 * Content observer that forwards any change to its client, together with the identifier id and
 * string given at construction.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {

    public String identifier;
    public int identifierId;

    public IdentifierClient client;

    public IdentifierObserver(IdentifierClient client, int identifierId, String identifier) {
        // With a null Handler, ContentObserver delivers onChange on the thread that dispatches the
        // change.
        super(null);
        this.client = client;
        this.identifierId = identifierId;
        this.identifier = identifier;
    }

    @Override
    public void onChange(boolean selfChange) {
        // A null client only logs an error, so the change is dropped.
        if (client != null) {
            client.notifyIdentifierChanged(identifierId, identifier);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
