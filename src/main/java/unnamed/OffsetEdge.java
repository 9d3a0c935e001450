/*
 * Measures a rectangle with a wrapped RectMeasurer and shifts the result by a fixed offset, never
 * below zero. Nesting is collapsed at construction, so equals and hashCode compare the innermost
 * edge with the summed offset.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OffsetEdge implements RectMeasurer {

    public final RectMeasurer edge;
    public final float offset;

    /**
     * Example: offset 2 around an OffsetEdge of 3 on edge E stores offset 5 and edge E.
     */
    public OffsetEdge(float offset,@NonNull RectMeasurer edge) {
        // 展开嵌套的偏移，累加各层偏移量
        while (edge instanceof OffsetEdge){
            offset += ((OffsetEdge) edge).offset;
            edge = ((OffsetEdge) edge).edge;
        }
        this.edge = edge;
        this.offset = offset;
    }

    @Override
    public float measure(@NonNull RectF bounds) {
        // Edge 4 with offset -6 gives 0, not -2.
        return Math.max(0f,edge.measure(bounds) + offset);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OffsetEdge)) return false;
        OffsetEdge offsetEdge = (OffsetEdge) o;
        return edge.equals(offsetEdge.edge) && offset == offsetEdge.offset;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{edge, offset});
    }
}
