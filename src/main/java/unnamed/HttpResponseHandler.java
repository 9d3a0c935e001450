/*
 * Listener called with an HTTP status, the response headers and a reason object; it returns a
 * boolean.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface HttpResponseHandler extends BaseListener {
    boolean onResponse(int status, Map<String, List<String>> headers, Object reason);
}
