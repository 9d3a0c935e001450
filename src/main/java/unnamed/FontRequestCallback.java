/*
 * Abstract callback that reports a font request's outcome: either a failure code or the loaded
 * Typeface.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class FontRequestCallback {

    public abstract void onRequestFailed(int i);

    public abstract void onTypefaceReady(Typeface typeface, boolean z);
}
