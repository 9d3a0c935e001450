/*
 * Adds an arc, then a line to the point at angle f from vertical on radius f3*f2; for example,
 * f=30, f2=1 and f3=10 give (5, 8.66).
 */
package unnamed;

import androidx.annotation.NonNull;

public class ArcShape extends ShapeBase {
    @Override
    public void addToPath(@NonNull ShapePath shapePath, float f, float f2, float f3) {
        shapePath.arcTo(0.0f, f3 * f2, 180.0f, 180.0f - f);
        double d = f3;
        double d2 = f2;
        shapePath.lineTo((float) (((double) f3) * Math.sin(Math.toRadians((double) f)) * d2), (float) (d * Math.sin(Math.toRadians((double) (90.0f - f))) * d2));
    }
}
