/*
 * Immutable mask description: how the mask combines, its animated shape, its animated opacity and
 * whether it is inverted.
 */
package unnamed;

public class ShapeMask {
    public final MaskMode mode;
    public final AnimatedShapeValue maskPath;
    public final AnimatedIntValue opacity;
    public final boolean inverted;

    public enum MaskMode {
        MASK_MODE_ADD,
        MASK_MODE_SUBTRACT,
        MASK_MODE_INTERSECT,
        MASK_MODE_NONE
    }

    public ShapeMask(MaskMode mode, AnimatedShapeValue maskPath, AnimatedIntValue opacity, boolean inverted) {
        this.mode = mode;
        this.maskPath = maskPath;
        this.opacity = opacity;
        this.inverted = inverted;
    }
}
