/*
 * Header parser that ignores the base URL and returns a new, empty, mutable map on each call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认的头参数生成器
 */
public class EmptyHeadersProvider implements ParamsParser {

    @Override
    public Map<String, String> parse(String baseUrl) {

        return new HashMap<>();
    }
}
