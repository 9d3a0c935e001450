/*
 * Draws a layer that is a plain rectangle of layerModel's solidWidth × solidHeight filled with
 * solidColor. drawLayer combines the color's alpha, the transform's opacity and the parent alpha
 * into one paint alpha, and applies a color filter when a value callback has supplied one.
 * getBounds reports the same rectangle mapped through boundsMatrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

public class ShapeContentLayer extends AdContext {
    public final RectF rect = new RectF();
    public final Paint fillPaint = new LayerPaint();
    public final float[] points = new float[8];
    public final Path path = new Path();
    public final LayerModel layerModel;

    @Nullable
    public ValueAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public ShapeContentLayer(AdRequestParams adRequestParams, LayerModel layerModel) {
        super(adRequestParams, layerModel);
        this.layerModel = layerModel;

        fillPaint.setAlpha(0);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(layerModel.solidColor);
    }

    @Override
    public <T> void addValueCallback(T t, @Nullable TypeEvaluator2<T> typeEvaluator) {
        // Transform properties are handled first. COLOR_FILTER is also kept here, and a null
        // callback removes the override.
        transform.applyValueCallback(t, typeEvaluator);
        if (t == AnimationProperty.COLOR_FILTER) {
            if (typeEvaluator == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>(typeEvaluator, null);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix matrix, boolean applyParentTransform) {
        super.getBounds(outBounds, matrix, applyParentTransform);
        rect.set(0.0f, 0.0f, (float) layerModel.solidWidth, (float) layerModel.solidHeight);
        boundsMatrix.mapRect(rect);
        outBounds.set(rect);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix matrix, int i) {
        int alpha = Color.alpha(layerModel.solidColor);
        // A color with zero alpha draws nothing, whatever the opacity.
        if (alpha != 0) {
            ValueAnimation<Integer, Integer> opacityAnimation = this.transform.opacity;
            // Opacity is a percentage and defaults to 100 without an opacity animation.
            float f = 100.0f;
            if (opacityAnimation != null) {
                f = (float) opacityAnimation.getValue().intValue();
            }
            // For example, with color alpha 128, opacity 100 and parent alpha 128: 128/255 × 1 ×
            // 128/255 × 255 ≈ 64.25, truncated to 64.
            int i2 = (int) ((((((float) alpha) / 255.0f) * f) / 100.0f) * (((float) i) / 255.0f) * 255.0f);
            fillPaint.setAlpha(i2);
            ValueAnimation<ColorFilter, ColorFilter> colorFilter = this.colorFilterAnimation;
            if (colorFilter != null) {
                fillPaint.setColorFilter(colorFilter.getValue());
            }
            // Truncation can give 0 even for nonzero inputs, and then nothing is drawn.
            if (i2 > 0) {
                float[] pts = points;
                // The four corners go in order around the rectangle in layer space and are mapped
                // through the draw matrix one by one. A rotated or skewed matrix therefore yields
                // the true quadrilateral rather than an axis-aligned box.
                pts[0] = 0.0f;
                pts[1] = 0.0f;
                pts[2] = (float) layerModel.solidWidth;
                pts[3] = 0.0f;
                pts[4] = (float) layerModel.solidWidth;
                pts[5] = (float) layerModel.solidHeight;
                pts[6] = 0.0f;
                pts[7] = (float) layerModel.solidHeight;
                matrix.mapPoints(pts);
                path.reset();
                Path path2 = path;
                float[] points2 = points;
                path2.moveTo(points2[0], points2[1]);
                Path path3 = path;
                float[] points3 = points;
                path3.lineTo(points3[2], points3[3]);
                Path path4 = path;
                float[] points4 = points;
                path4.lineTo(points4[4], points4[5]);
                Path path5 = path;
                float[] points5 = points;
                path5.lineTo(points5[6], points5[7]);
                Path path6 = path;
                float[] points6 = points;
                path6.lineTo(points6[0], points6[1]);
                path.close();
                canvas.drawPath(path, fillPaint);
            }
        }
    }
}
