package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Pulls a measurement off of a RectF.
 */
public interface RectMeasurer {
    /**
     * Returns one value taken from the rect, which must not be null.
     */
    float measure(@NonNull final RectF rectF);
}
