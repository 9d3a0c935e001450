package unnamed;

public class ShapeFieldNames {
  /**
   * Key order sets the index that selectName returns, so callers switching on it depend on this
   * order.
   */
  public static JsonReader.KeyTableEntry FIELD_NAMES = JsonReader.KeyTableEntry.of("nm", "hd", "it");
}
