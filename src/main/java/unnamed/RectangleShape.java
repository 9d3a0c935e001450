/*
 * Immutable description of a rectangle whose position, size and corner radius come from animated
 * providers; resolve turns it into drawable content.
 */
package unnamed;

import android.graphics.PointF;

/**
 * Rectangle shape with a position, a size and a corner radius.
 */
public class RectangleShape implements ResponseResolver {
    public final String name;
    public final KeyframesProvider<PointF, PointF> position;
    public final KeyframesProvider<PointF, PointF> size;
    public final DashElement cornerRadius;
    public final boolean hidden;

    public RectangleShape(String name, KeyframesProvider<PointF, PointF> position,
                   KeyframesProvider<PointF, PointF> size, DashElement cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    @Override public AdResponse resolve(AdRequestParams adRequestParams, AdContext adContext) {
        // Each call builds a fresh RoundedRectangleContent from this shape.
        return new RoundedRectangleContent(adRequestParams, adContext, this);
    }

    @Override public String toString() {
        // Only position and size are printed; name, corner radius and hidden are left out.
        return "RectangleShape{" +
                "position=" + position +
                ", size=" + size +
                '}';
    }
}
