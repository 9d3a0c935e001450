/*
 * Parses a point from JSON and scales each coordinate by scale: an array or an object goes to
 * JsonPointParsers.parsePoint, and a bare number starts an inline pair.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class PointFAdapter implements JsonValueParser {
  public static final PointFAdapter INSTANCE = new PointFAdapter();

  @Override public Object read(JsonReader reader, float scale) throws IOException {
    JsonReader.Token token = reader.peek();
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      return JsonPointParsers.parsePoint(reader, scale);
    } else if (token == JsonReader.Token.BEGIN_OBJECT) {
      return JsonPointParsers.parsePoint(reader, scale);
    } else if (token == JsonReader.Token.NUMBER) {
      // The current number and the one after it become x and y, and any values after them in the
      // same container are skipped: with scale 2, numbers 3, 4, 5 give (6, 8). Any other token
      // throws.
      PointF point = new PointF(((float) reader.nextDouble()) * scale,
          ((float) reader.nextDouble()) * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
