// Stand-in for the OAID helper library (not served): the vivo id client; keeps the latest value reported changed per id.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class IdentifierClient {
    private final Map<Integer, String> changed = new HashMap<>();

    public synchronized void notifyIdentifierChanged(int identifierId, String identifier) {
        changed.put(identifierId, identifier);
    }
}
