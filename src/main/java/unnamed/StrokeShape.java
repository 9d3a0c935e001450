/*
 * Immutable description of a stroke: name, opacity, color, width, fades, cap and join, miter
 * limit, dash pattern and an optional dash offset. resolve turns it into a StrokeContent built
 * from the request parameters, the context and this shape.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

public class StrokeShape implements Resolvable {

    public final String name;
    public final boolean hidden;
    /**
     * May be null when no dash offset is given; dashPattern and offset are stored without any null
     * check.
     */
    @Nullable
    public final DashElement dashOffset;
    public final AnimatableOpacity opacity;
    public final AnimatableColor color;
    public final IntKeyframeAnimation width;
    public final AnimatableFloatPair startFade;
    public final AnimatableFloatPair endFade;
    public final DashElement offset;
    public final ShapeModel.capType lineCap;
    public final ShapeModel.joinType lineJoin;
    public final float miterLimit;
    public final List<DashElement> dashPattern;

    public StrokeShape(String name, AnimatableOpacity opacity, AnimatableColor color, IntKeyframeAnimation width, AnimatableFloatPair startFade, AnimatableFloatPair endFade, DashElement offset, ShapeModel.capType lineCap, ShapeModel.joinType lineJoin, float miterLimit,
            List<DashElement> dashPattern, @Nullable DashElement dashOffset, boolean hidden) {
        this.name = name;
        this.opacity = opacity;
        this.color = color;
        this.width = width;
        this.startFade = startFade;
        this.endFade = endFade;
        this.offset = offset;
        this.lineCap = lineCap;
        this.lineJoin = lineJoin;
        this.miterLimit = miterLimit;
        this.dashPattern = dashPattern;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }

    @Override
    public AdResponse resolve(AdRequestParams adRequestParams, AdContext adContext)
    {
        // Passes itself so the created content reads all stroke settings from this shape; each
        // call returns a new StrokeContent.
        return new StrokeContent(adRequestParams, adContext, this);
    }

}
