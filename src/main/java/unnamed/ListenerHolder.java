/*
 * Implements UpdateDialog.DialogCallback, keeping the UpdateFiles passed at construction.
 */
package unnamed;

public class ListenerHolder implements UpdateDialog.DialogCallback {
    public final UpdateFiles source;

    public ListenerHolder(UpdateFiles tFile) {
        this.source = tFile;
    }
}
