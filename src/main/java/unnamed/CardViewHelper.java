/*
 * Keeps the drawables of a MaterialCardView in step with its shape, stroke, ripple and checked
 * icon. The constructor builds the background shape from the styled attributes, applying
 * cardCornerRadius to every corner when it is set. It then passes the result to
 * setShapeAppearance, which copies one ShapeModel into every shape drawable created so far.
 * getCardForeground lazily layers the ripple, the stroke content shape and a checked-state icon,
 * and setCheckedIcon later swaps only that icon layer by id. updateDrawables and updateInsets turn
 * the card's compat-padding and corner-overlap flags into inset drawables and padding.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.R$dimen;
import com.google.android.material.R$id;
import com.google.android.material.R$style;
import com.google.android.material.R$styleable;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Internal helper class for modifying a `MaterialCardView` instance. It does this by wrapping the `CardView`
 * instance that is being modified.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CardViewHelper {
    /**
     * 1 - cos45 (about 0.293) times a radius is how far the midpoint of a rounded corner's arc
     * lies from the bounding corner along each axis.
     */
    public static final double cos45;

    static {
        cos45 = Math.cos(Math.toRadians(45.0));
    }

    @Dimension
    public final int checkedIconMargin;
    @Dimension
    public final int checkedIconSize;
    /**
     * State set under which the checked icon is shown in the foreground's state list.
     */
    public static final int[] checkedStateSet = {android.R.attr.state_checked};
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final MaterialShapeDrawable contentShape;
    /**
     * Padding chosen by the caller; updateInsets adds the corner offset to each of its sides
     * before handing it to the card.
     */
    @NonNull
    public final Rect userPadding = new Rect();
    @NonNull
    public final MaterialShapeDrawable shapeDrawable;
    /**
     * Created once by getCardForeground and reused by later calls; setCheckedIcon edits it only
     * when it already exists.
     */
    @Nullable
    public LayerDrawable cardForegroundLayer;
    @Nullable
    public MaterialShapeDrawable foregroundShape;
    public boolean checked;
    @Nullable
    public Drawable checkedIcon;
    @Nullable
    public Drawable rippleDrawable;
    @Nullable
    public ColorStateList strokeColor;
    @Nullable
    public ShapeModel shapeAppearanceModel;
    @Nullable
    public ColorStateList rippleColor;
    @Nullable
    public ColorStateList checkedIconTint;
    @Dimension
    public int strokeWidth;
    @Nullable
    public Drawable foregroundDrawable;
    /**
     * When true, updateDrawables leaves the card's background alone and replaces only the
     * foreground.
     */
    public boolean backgroundSet = false;
    @Nullable
    public MaterialShapeDrawable rippleShape;

    public CardViewHelper(@NonNull MaterialCardView card, AttributeSet attributeSet, int defStyleAttr, @StyleRes int defStyleRes) {
        MaterialShapeDrawable materialShapeDrawable;
        cardView = card;
        shapeDrawable = materialShapeDrawable = new MaterialShapeDrawable(card.getContext(), attributeSet, defStyleAttr, defStyleRes);
        materialShapeDrawable.q(card.getContext());
        shapeDrawable.w(-12303292);
        ShapeModel currentModel = shapeDrawable.a.a;
        ShapeModel.Builder shapeAppearanceModel = new ShapeModel.Builder(currentModel);
        TypedArray typedArray = card.getContext().obtainStyledAttributes(attributeSet, R$styleable.CardView, defStyleAttr, R$style.CardView);
        // The radius is applied only when the attribute is present; otherwise the corners from the
        // shape drawable's own attributes stay.
        if (typedArray.hasValue(R$styleable.CardView_cardCornerRadius)) {
            shapeAppearanceModel.setAllCornerSizes(typedArray.getDimension(R$styleable.CardView_cardCornerRadius, 0));
        }
        // contentShape must exist before setShapeAppearance runs, so it receives the same model as
        // the background.
        contentShape = new MaterialShapeDrawable();
        setShapeAppearance(shapeAppearanceModel.build());
        Resources resources = card.getResources();
        checkedIconMargin = resources.getDimensionPixelSize(R$dimen.mtrl_card_checked_icon_margin);
        checkedIconSize = resources.getDimensionPixelSize(R$dimen.mtrl_card_checked_icon_size);
        typedArray.recycle();
    }


    /**
     * Returns the largest inset any of the four corners needs, so one uniform padding clears the
     * most demanding corner. For example, rounded corners of 10 and 20 need about 2.93 and 5.86,
     * so the result is 5.86.
     */
    public final float getCornerPadding() {
        return Math.max(
                Math.max(
                        getEdgeOffset(shapeAppearanceModel.topLeftCorner, shapeDrawable.n()),
                        getEdgeOffset(shapeAppearanceModel.topRightCorner, shapeDrawable.o())),
                Math.max(
                        getEdgeOffset(shapeAppearanceModel.bottomRightCorner, shapeDrawable.h()),
                        getEdgeOffset(shapeAppearanceModel.bottomLeftCorner, shapeDrawable.g())));
    }


    /**
     * Rounded corners use (1 - cos45) * size, so size 10 gives about 2.93. Cut corners use half
     * the size, so 10 gives 5. Any other corner type needs no offset.
     */
    public final float getEdgeOffset(CornerShape corner, float size) {
        if (corner instanceof RoundedCorner) {
            return (float) ((1.0 - cos45) * size);
        }
        if (corner instanceof CutCorner) {
            return size / 2;
        }
        return 0;
    }

    /**
     * Built on the first call. The ripple gets its own shape built from the current model, so
     * setShapeAppearance can reshape it later. Layer index 2 gets the checked-layer id that
     * setCheckedIcon uses to replace the icon.
     */
    @NonNull
    public final Drawable getCardForeground() {
        StateListDrawable stateListDrawable;
        if (rippleDrawable == null) {
            int[] stateSet = StateColors.stateSet;
            rippleShape = new MaterialShapeDrawable(shapeAppearanceModel);
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
        }
        if (cardForegroundLayer == null) {
            stateListDrawable = new StateListDrawable();
            Drawable drawable = checkedIcon;
            if (drawable != null) {
                stateListDrawable.addState(checkedStateSet, drawable);
            }
            cardForegroundLayer = new LayerDrawable(new Drawable[]{rippleDrawable, contentShape, stateListDrawable});
            cardForegroundLayer.setId(2, R$id.mtrl_card_checked_layer_id);
        }
        return cardForegroundLayer;
    }

    /**
     * With compat padding, the vertical inset is ceil(maxElevation * 1.5 + corner padding) and the
     * horizontal inset is ceil(maxElevation + corner padding). The corner term is added only when
     * shouldApplyCornerInset holds. For example, maxElevation 4 with no corner term gives 6
     * vertically and 4 horizontally. Without compat padding both insets are 0.
     */
    @NonNull
    public final Drawable wrapWithInset(Drawable drawable) {
        int verticalInset = 0;
        int horizontalInset = 0;

        if (cardView.getUseCompatPadding()) {
            verticalInset = (int) Math.ceil(cardView.getMaxCardElevation() * 1.5F
                    + (shouldApplyCornerInset() ? getCornerPadding() : 0.0F));
            horizontalInset = (int) Math.ceil(cardView.getMaxCardElevation()
                    + (shouldApplyCornerInset() ? getCornerPadding() : 0.0F));
        }

        return new InsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset) {
            // Returning false reports that this drawable supplies no padding, so the insets change
            // only where it draws.
            @Override
            public boolean getPadding(Rect padding) {
                return false;
            }
        };
    }

    /**
     * The icon is mutated before wrapping so the tint stays on this copy. If the foreground layer
     * exists, a fresh state list replaces the checked layer, and a null icon leaves that layer
     * empty.
     */
    public void setCheckedIcon(@Nullable Drawable drawable) {
        checkedIcon = drawable;
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable.mutate());
            checkedIcon = drawable;
            DrawableCompat.setTintList((Drawable) drawable, checkedIconTint);
        }
        if (cardForegroundLayer != null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            Drawable drawable2 = checkedIcon;
            if (drawable2 != null) {
                stateListDrawable.addState(checkedStateSet, drawable2);
            }
            cardForegroundLayer.setDrawableByLayerId(R$id.mtrl_card_checked_layer_id, stateListDrawable);
        }
    }

    /**
     * Every existing shape drawable takes the same model and is invalidated so it redraws. Shapes
     * not yet built are skipped; rippleShape, when getCardForeground builds it later, starts from
     * the stored model.
     */
    public void setShapeAppearance(@NonNull ShapeModel model) {
        shapeAppearanceModel = model;
        shapeDrawable.a.a = model;
        shapeDrawable.invalidateSelf();
        MaterialShapeDrawable materialShapeDrawable = contentShape;
        if (materialShapeDrawable != null) {
            materialShapeDrawable.a.a = model;
            materialShapeDrawable.invalidateSelf();
        }
        if ((materialShapeDrawable = rippleShape) != null) {
            materialShapeDrawable.a.a = model;
            materialShapeDrawable.invalidateSelf();
        }
        if ((materialShapeDrawable = foregroundShape) != null) {
            materialShapeDrawable.a.a = model;
            materialShapeDrawable.invalidateSelf();
        }
    }

    /**
     * True when corner overlap must be prevented and shapeDrawable.r() is false.
     * shouldApplyCornerInset requires r() to be true, so the two never hold at once.
     */
    public final boolean isUsingCornerPadding() {
        return cardView.getPreventCornerOverlap() && !shapeDrawable.r();
    }

    public final boolean shouldApplyCornerInset() {
        return cardView.getPreventCornerOverlap() && shapeDrawable.r() && cardView.getUseCompatPadding();
    }

    /**
     * The offset is the corner padding, when either corner check holds, minus (1 - cos45) times
     * the card radius when overlap prevention and compat padding are both on. It is truncated to
     * int and added to all four sides of userPadding. For example, 5.86 - 0 gives 5, and 5.86 -
     * 5.86 gives 0.
     */
    public void updateInsets() {
        float f2 = 0.0f;
        float f3 = isUsingCornerPadding() || shouldApplyCornerInset() ? getCornerPadding() : 0.0F;

        if (cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()) {
            f2 = (float) ((1.0D - cos45) * cardView.getCardViewRadius());
        }

        int dy = (int) (f3 - f2);
        MaterialCardView materialCardView = cardView;
        Rect rect = userPadding;
        materialCardView.g(rect.left + dy, rect.top + dy, rect.right + dy, rect.bottom + dy);
    }

    /**
     * Both layers go through wrapWithInset, so background and foreground share the same
     * compat-padding insets.
     */
    public void updateDrawables() {
        if (!backgroundSet) {
            cardView.setBackgroundInternal(wrapWithInset(shapeDrawable));
        }
        cardView.setForeground(wrapWithInset(foregroundDrawable));
    }

    /**
     * An existing ripple takes the new color; before getCardForeground has built one, the color
     * goes to foregroundShape instead, if that exists.
     */
    public final void updateRippleColor() {
        int[] stateSet = StateColors.stateSet;
        Drawable ripple = rippleDrawable;
        if (ripple != null) {
            ((RippleDrawable) ripple).setColor(rippleColor);
        } else {
            MaterialShapeDrawable foreground = foregroundShape;
            if (foreground != null) {
                foreground.t(rippleColor);
            }
        }
    }

    /**
     * The stroke goes to contentShape, the middle foreground layer, not to the background shape.
     */
    public void updateStroke() {
        contentShape.z(strokeWidth, strokeColor);
    }
}
