/*
 * Tracks a MaterialButton's shape and colours and updates them inside its layered background. It
 * expects layer 0 of layerDrawable to be an inset that wraps an inner layer list. In that inner
 * list, layer 0 is the ripple-mask shape and layer 1 is the background shape. The ripple sits at
 * layer 1 of the outer list, or at layer 2 when there are three or more layers.
 * updateShapeAppearance and updateTintColor look these layers up on every call, so neither changes
 * any drawable until layerDrawable is set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialButtonHelper {
    public final MaterialButton button;

    @NonNull
    public ShapeAppearanceModel shapeAppearance;

    public int insetLeft,insetRight,insetTop,insetBottom,cornerRadius,strokeWidth;

    public boolean hasElevation = false;
    public boolean toggleChecked = false;
    public boolean checkable;
    public boolean pressed = false;

    @Nullable public ColorStateList rippleColor;
    @Nullable public ColorStateList strokeColor;
    @Nullable public ColorStateList backgroundTint;
    @Nullable public Drawable rippleDrawable;
    @Nullable public LayerDrawable layerDrawable;
    @Nullable public PorterDuff.Mode tintMode;

    public MaterialButtonHelper(MaterialButton button, @NonNull ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    @Nullable
    public Shapeable getRipple() {
        // Needs at least two layers. With exactly two, the ripple is taken from layer 1, and with
        // three or more from layer 2. For example, a 3-layer list returns getDrawable(2). A layer
        // that is not Shapeable makes the cast throw.
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            return (Shapeable) layerDrawable.getDrawable(layerDrawable.getNumberOfLayers() > 2 ? 2 : 1);
        } else {
            return null;
        }
    }

    @Nullable
    public MaterialShapeDrawable getBackgroundShapeDrawable() {
        return getShapeDrawable(false);
    }

    @Nullable
    public final MaterialShapeDrawable getShapeDrawable(boolean forRippleLayer) {
        // The casts rely on the layout described above. A different drawable at layer 0, or in the
        // inner list, throws ClassCastException rather than returning null.
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            return (MaterialShapeDrawable)
                    ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
                            .getDrawable(!forRippleLayer ? 1 : 0);
        } else {
            return null;
        }
    }

    @Nullable
    public final MaterialShapeDrawable getRippleShapeDrawable() {
        return getShapeDrawable(true);
    }

    public void updateShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearance) {
        // The model is stored first, so it is kept even when no drawables exist yet to apply it
        // to.
        this.shapeAppearance = shapeAppearance;
        if (getBackgroundShapeDrawable() != null) {
            MaterialShapeDrawable backgroundDrawable = getBackgroundShapeDrawable();
            backgroundDrawable.setShapeAppearanceModel(shapeAppearance);
            // invalidateSelf requests a redraw so the new shape appears at once.
            backgroundDrawable.invalidateSelf();
        }
        if (getRippleShapeDrawable() != null) {
            MaterialShapeDrawable rippleShapeDrawable = getRippleShapeDrawable();
            rippleShapeDrawable.setShapeAppearanceModel(shapeAppearance);
            rippleShapeDrawable.invalidateSelf();
        }
        if (getRipple() != null) {
            // The ripple receives the model but, unlike the two shape drawables, is not
            // invalidated here.
            getRipple().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void updateTintColor(){
        MaterialShapeDrawable backgroundDrawable = getBackgroundShapeDrawable();
        MaterialShapeDrawable rippleDrawable = getRippleShapeDrawable();
        // The ripple-mask stroke is only updated when the background shape exists, so a ripple
        // mask on its own is left untouched.
        if (backgroundDrawable != null) {
            backgroundDrawable.setStroke(strokeWidth, strokeColor);
            if (rippleDrawable != null) {
                // With elevation, the mask stroke uses the theme's colorSurface resolved from the
                // button. Without it, the colour is 0, which is fully transparent.
                int untintRipple =
                        hasElevation
                                ? MaterialColors.getColor(button, R.attr.colorSurface)
                                : 0;
                rippleDrawable.setStroke(strokeWidth, untintRipple);
            }
        }
    }
}
