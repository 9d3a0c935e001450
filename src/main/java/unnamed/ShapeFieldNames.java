/*
 * Shared reader option table for the keys nm, hd and it, matched by index.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class ShapeFieldNames {
  public static JsonReader.Options FIELD_NAMES = JsonReader.Options.of("nm", "hd", "it");
}
