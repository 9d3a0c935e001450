/*
 * Builds a rounded-rectangle path from three animations: center position, size and corner radius.
 * The path is cached until something changes. Each animation and each simultaneous trim calls
 * onValueChanged, which clears pathValid and invalidates the drawable, so the next getPath
 * rebuilds. addValueCallback swaps the value callback on the matching animation.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.List;

public class RoundedRectangleContent implements KeyframeAnimation.Listener, PathShapeContent, KeyPathContent {
    /**
     * Reused across rebuilds, so every caller gets the same Path instance.
     */
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public boolean pathValid;
    /**
     * Filled by setContents and applied at the end of each rebuild.
     */
    public TrimPathGroup pathModifiers = new TrimPathGroup();
    public final KeyframeAnimation<?, Float> cornerRadius;
    public final boolean hidden;
    public final AnimationHostDrawable lottieDrawable;
    public final String name;
    public final KeyframeAnimation<?, PointF> position;
    public final KeyframeAnimation<?, PointF> size;

    /**
     * Each animation is registered with the layer and listened to, so frame changes mark the
     * cached path stale.
     */
    public RoundedRectangleContent(AnimationHostDrawable drawable, LayerBase layer, RectangleShapeData shape) {
        this.name = shape.name;
        this.hidden = shape.hidden;
        this.lottieDrawable = drawable;
        this.position = shape.position.createAnimation();
        this.size = shape.size.createAnimation();
        this.cornerRadius = shape.cornerRadius.createAnimation();
        layer.addAnimation(this.position);
        layer.addAnimation(this.size);
        layer.addAnimation(this.cornerRadius);
        this.position.listeners.add(this);
        this.size.listeners.add(this);
        this.cornerRadius.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        this.pathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<ShapeContent> list, List<ShapeContent> list2) {
        // Only the first list is scanned, and only simultaneous trims are kept; the second list is
        // not read.
        for (int i = 0; i < list.size(); i++) {
            ShapeContent content = list.get(i);
            if (content instanceof TrimContent) {
                TrimContent trim = (TrimContent) content;
                if (trim.type == TrimPathShape.Type.SIMULTANEOUSLY) {
                    this.pathModifiers.contents.add(trim);
                    trim.listeners.add(this);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, @Nullable TypeEvaluator2<T> callback) {
        // Unknown properties are ignored; a null callback clears the override.
        if (property == AnimProperty.SIZE) {
            KeyframeAnimation<?, PointF> sizeAnimation = this.size;
            TypeEvaluator2<PointF> previousSizeCallback = sizeAnimation.valueCallback;
            sizeAnimation.valueCallback = (TypeEvaluator2<PointF>) callback;
        } else if (property == AnimProperty.POSITION) {
            KeyframeAnimation<?, PointF> positionAnimation = this.position;
            TypeEvaluator2<PointF> previousPositionCallback = positionAnimation.valueCallback;
            positionAnimation.valueCallback = (TypeEvaluator2<PointF>) callback;
        } else if (property == AnimProperty.CORNER_RADIUS) {
            KeyframeAnimation<?, Float> radiusAnimation = this.cornerRadius;
            TypeEvaluator2<Float> previousRadiusCallback = radiusAnimation.valueCallback;
            radiusAnimation.valueCallback = (TypeEvaluator2<Float>) callback;
        }
    }

    @Override
    public void resolveKeyPath(ElementKeyPath keyPath, int depth, List<ElementKeyPath> accumulator, ElementKeyPath currentPartialKeyPath) {
        // Key-path matching is delegated to MathUtils.collectMatching with this content.
        MathUtils.collectMatching(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        // Returns the cached path untouched until a listener clears pathValid.
        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape caches an empty path.
        if (this.hidden) {
            this.pathValid = true;
            return this.path;
        }
        PointF sizeValue = this.size.getValue();
        float halfWidth = sizeValue.x / 2.0f;
        float halfHeight = sizeValue.y / 2.0f;
        KeyframeAnimation<?, Float> radiusAnimation = this.cornerRadius;
        // The radius is clamped to half the shorter side. Example: size 100x40 gives halves 50 and
        // 20, so a radius of 30 becomes 20 and the short ends are semicircles.
        float radius = radiusAnimation == null ? 0.0f : ((FloatAnimation) radiusAnimation).getFloatValue();
        float min = Math.min(halfWidth, halfHeight);
        if (radius <= min) {
            min = radius;
        }
        PointF center = this.position.getValue();
        // Drawing starts on the right edge below the top-right corner and runs down, left, up and
        // right. Each corner arc sweeps 90 degrees inside a square of side 2 * radius.
        this.path.moveTo(center.x + halfWidth, (center.y - halfHeight) + min);
        this.path.lineTo(center.x + halfWidth, (center.y + halfHeight) - min);
        // At radius 0 the arcs are skipped and the corners stay sharp.
        if (min > 0.0f) {
            this.rect.set((center.x + halfWidth) - (2.0f * min), (center.y + halfHeight) - (2.0f * min), center.x + halfWidth, center.y + halfHeight);
            this.path.arcTo(this.rect, 0.0f, 90.0f, false);
        }
        this.path.lineTo((center.x - halfWidth) + min, center.y + halfHeight);
        if (min > 0.0f) {
            this.rect.set(center.x - halfWidth, (center.y + halfHeight) - (2.0f * min), (center.x - halfWidth) + (2.0f * min), center.y + halfHeight);
            this.path.arcTo(this.rect, 90.0f, 90.0f, false);
        }
        this.path.lineTo(center.x - halfWidth, (center.y - halfHeight) + min);
        if (min > 0.0f) {
            this.rect.set(center.x - halfWidth, center.y - halfHeight, (center.x - halfWidth) + (2.0f * min), (center.y - halfHeight) + (2.0f * min));
            this.path.arcTo(this.rect, 180.0f, 90.0f, false);
        }
        this.path.lineTo((center.x + halfWidth) - min, center.y - halfHeight);
        if (min > 0.0f) {
            this.rect.set((center.x + halfWidth) - (2.0f * min), center.y - halfHeight, center.x + halfWidth, (center.y - halfHeight) + (2.0f * min));
            this.path.arcTo(this.rect, 270.0f, 90.0f, false);
        }
        this.path.close();
        // Trims apply to the finished, closed outline.
        this.pathModifiers.apply(this.path);
        this.pathValid = true;
        return this.path;
    }
}
