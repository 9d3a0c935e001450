/*
 * Job state that has no node list and is either active or new; toString prints Empty{Active} or
 * Empty{New}.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class EmptyState implements Incomplete {
    public final boolean active;

    public EmptyState(boolean z) {
        this.active = z;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    /**
     * This state carries no handler list, so it returns null.
     */
    @Override
    public NodeList getList() {
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newStringBuilder("Empty{");
        sb.append(isActive() ? "Active" : "New");
        sb.append('}');
        return sb.toString();
    }
}
