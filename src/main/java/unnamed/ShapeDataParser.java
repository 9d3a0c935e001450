/*
 * Parses one shape from a JSON object into a start vertex and a list of cubic curves, passing
 * scale on to the point parser. The keys c, v, i and o give the closed flag, the vertices, the
 * in-tangents and the out-tangents. Each tangent is an offset that is added to its vertex to form
 * a control point.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements JsonValueParser {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  public static final JsonReader.KeyTableEntry NAMES = JsonReader.KeyTableEntry.of("c", "v", "i", "o");

  @Override
  public Object parse(JsonReader reader, float scale) throws IOException {
    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      // Unwrap the shape if it is wrapped in an array.
      reader.beginArray();
    }

    reader.beginObject();
    boolean closed = false;
    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    // Unknown keys are skipped together with their values, and a key that appears twice keeps its
    // last value.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          {
            closed = reader.nextBoolean();
            break;
          }
        case 1:
          {
            pointsArray = JsonPointParsers.parsePoints(reader, scale);
            break;
          }
        case 2:
          {
            inTangents = JsonPointParsers.parsePoints(reader, scale);
            break;
          }
        case 3:
          {
            outTangents = JsonPointParsers.parsePoints(reader, scale);
            break;
          }
        default:
          {
            reader.skipName();
            reader.skipValue();
          }
      }
    }
    reader.endObject();
    if (reader.peek() == JsonReader.Token.END_ARRAY) {
      // Unwrap the shape if it is wrapped in an array.
      reader.endArray();
    }
    // This check runs after the object and any wrapping array have been consumed, so the reader
    // has moved past the shape even when it throws.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    // With no vertices, the result is an open shape at the origin with no curves, even when c was
    // true.
    if (pointsArray.isEmpty()) {
      return new ShapeData(new PointF(), false, Collections.emptyList());
    }
    int length = pointsArray.size();
    PointF vertex = pointsArray.get(0);
    List<CubicCurveData> curves = new ArrayList<>(length);
    // Segment i runs from vertex i-1 to vertex i. With v=[(0,0),(10,0)], o[0]=(1,0) and
    // i[1]=(-1,0), the control points are (1,0) and (9,0) and the end point is (10,0). Both
    // tangent lists must be at least as long as the vertex list, or get throws
    // IndexOutOfBoundsException.
    for (int i = 1; i < length; i++) {
      PointF vertex2 = pointsArray.get(i);
      PointF prevVertex = pointsArray.get(i - 1);
      PointF prevOutTangent = outTangents.get(i - 1);
      PointF inTangent = inTangents.get(i);

      PointF pt1 = MathUtils.addPoints(prevVertex, prevOutTangent);
      PointF pt2 = MathUtils.addPoints(vertex2, inTangent);
      curves.add(new CubicCurveData(pt1, pt2, vertex2));
    }
    // A closed shape adds one more curve from the last vertex back to the first.
    if (closed) {
      PointF vertex2 = pointsArray.get(0);
      PointF prevVertex = pointsArray.get(length - 1);
      PointF prevOutTangent = outTangents.get(length - 1);
      PointF inTangent = inTangents.get(0);

      PointF pt1 = MathUtils.addPoints(prevVertex, prevOutTangent);
      PointF pt2 = MathUtils.addPoints(vertex2, inTangent);
      curves.add(new CubicCurveData(pt1, pt2, vertex2));
    }

    return new ShapeData(vertex, closed, curves);
  }
}
