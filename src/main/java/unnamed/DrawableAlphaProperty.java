/*
 * Exposes a Drawable's alpha as an Integer property named drawableAlphaCompat, so property
 * animators can drive it through the shared ALPHA instance; get and set go straight to the
 * drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable,Integer> {

    /**
     * A facade property that delegates calls to the Drawable alpha getter and setter.
     */
    public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();

    public final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Nullable
    @Override
    public Integer get(@NonNull Drawable object) {
        return object.getAlpha();
    }

    @Override
    public void set(@NonNull Drawable object, @NonNull Integer value) {
        // Drawable alpha spans 0 to 255, and the boxed value is unboxed here, so null throws.
        object.setAlpha(value);
    }
}
