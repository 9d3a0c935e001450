/*
 * Static helpers for adding points, linear interpolation, clamping, a floor-style integer modulo
 * and collecting a matching key path.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.FloatRange;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;

import java.util.List;

public class MathUtils {

    public static PointF scratchPoint = new PointF();

    public static PointF addPoints(PointF left, PointF right) {
        return new PointF(left.x + right.x, left.y + right.y);
    }


    /**
     * lerp(10, 20, 0.25) gives 10 + 10 * 0.25 = 12.5. Fractions outside 0 to 1 extrapolate,
     * because nothing clamps them.
     */
    public static float lerp(float start, float end,
            @FloatRange(from = 0.0, to = 1.0) float fraction) {
        return start + (end - start) * fraction;
    }

    public static float clampFloat(float x, float min, float max) {

        // If min exceeds max the result is min, because the outer max is applied last.
        return Math.max(min, Math.min(max, x));
    }

    public static int clampInt(int x, int min, int max) {
        return Math.max(min, Math.min(max, x));
    }

    /**
     * Both arguments are truncated to int first, so floorMod(5.9, 2.5) is 5 mod 2 = 1, and a
     * divisor that truncates to 0 throws ArithmeticException. For floorMod(-7, 3), r starts at -2,
     * is lowered to -3, and the result is -7 - 3 * -3 = 2.
     */
    public static int floorMod(float x, float y) {
        int a = (int) x;
        int b = (int) y;

        int r = a / b;

        // round the quotient towards negative infinity
        if (((a ^ b) < 0) && (r * b != a)) {
            r--;
        }

        return (int) x - (int) y * r;
    }

    public static void collectMatching(KeyPath rootNode,
                                               int depth,
                                               List<KeyPath> accumulator,
                                               KeyPath parentNode,
                                               KeyPathElementContent rootSlot) {
        // Nothing is added when rootNode does not match rootSlot's name at this depth.
        if (rootNode.matches(rootSlot.getName(), depth)) {
            KeyPath currentNode =
                    parentNode.addKey(rootSlot.getName()).resolve(rootSlot);
            accumulator.add(currentNode);
        }
    }

}
