/*
 * Contract for turning one string into a map of string keys to string values.
 */
package unnamed;

import java.util.Map;

public interface ParamsParser {

  public Map<String, String> parse(String ustring);

}
