package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stat event of the new ad system: event type (e.g. "ad_wz_sys"), action and the
 * "ex_ary[...]" params. typeKey is the action; module_4's switches decide by it whether the event
 * is reported.
 */
public class BaseStatEvent {
    public final String type;
    public final String typeKey;
    public final Map<String, String> params = new LinkedHashMap<>();

    public BaseStatEvent(String type, String action) {
        this.type = type;
        this.typeKey = action;
    }

    @Override
    public String toString() {
        return type + "/" + typeKey + " " + params;
    }
}
