/*
 * Paints a shape with one animated color through the stroke machinery of AbstractLayer, which
 * receives the ShapeModel's cap, join, miter limit, width and dash settings. The constructor
 * registers the color animation with the layer and listens to it, and drawLayer samples that color
 * into the paint before delegating to the parent. setValueCallback lets callers override the color
 * or attach a color filter animation at runtime.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

/** Content painted with a single animated color and an optional color filter. */
public class ColorFillLayer extends AbstractLayer {
    public final AdContext drawingLayer;
    public final String name;
    public final boolean hidden;
    public final AnimatedValue<Integer, Integer> opacity;
    @Nullable public AnimatedValue<ColorFilter, ColorFilter> colorFilterAnimation;

    public ColorFillLayer(AdRequestParams lottieDrawable, AdContext layer, ShapeModel fill) {
        super(lottieDrawable, layer, fill.capType.toPaintCap(), fill.joinType.toPaintJoin(), fill.miterLimit,
                fill.opacity, fill.width, fill.dashPattern, fill.dashOffset);
        this.drawingLayer = layer;
        this.name = fill.name;
        this.hidden = fill.hidden;

        // Despite its name, this field holds the animation of the fill color, not of opacity.
        opacity = fill.color.createAnimation();
        opacity.listeners.add(this);
        layer.addAnimation(opacity);
    }

    @Override
    public <T> void setValueCallback(T property, @Nullable final TypeEvaluator2<T> callback) {
        super.setValueCallback(property, callback);
        if (property == AnimationProperty.COLOR) {
            // Replaces only the callback on the existing color animation, so its keyframes and
            // listeners stay in place.
            opacity.valueCallback = (TypeEvaluator2<Integer>) callback;
        } else if (property == AnimationProperty.COLOR_FILTER) {
            // Any previous filter animation is detached from the layer first, so repeated calls
            // never leave two filter animations attached.
            if (colorFilterAnimation != null) {
                drawingLayer.animations.remove(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation =
                        new ValueCallbackAnimation<ColorFilter, ColorFilter>(
                                (TypeEvaluator2<ColorFilter>) callback, null);

                colorFilterAnimation.listeners.add(this);
                drawingLayer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        IntAnimatedValue colorAnimation = (IntAnimatedValue) opacity;
        // The color is computed from the current keyframe at the interpolated progress rather than
        // read through getValue.
        this.paint.setColor(colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(),
                colorAnimation.getInterpolatedProgress()));

        if (colorFilterAnimation != null) {
            this.paint.setColorFilter(colorFilterAnimation.getValue());
        }

        super.drawLayer(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
