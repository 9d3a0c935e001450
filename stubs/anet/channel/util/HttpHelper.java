// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): header lookup.
package anet.channel.util;

import java.util.List;
import java.util.Map;

public class HttpHelper {
    /** First value of the header named key (case-insensitive), or null. */
    public static String getSingleHeaderFieldByKey(Map<String, List<String>> headers, String key) {
        if (headers == null || key == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (key.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
