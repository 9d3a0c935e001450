/*
 * Wraps a font request callback so a loaded typeface is first applied to a TextPaint through the
 * TextAppearance and then passed on; failures go straight to the wrapped callback.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.google.android.material.resources.TextAppearance;

public class PaintTypefaceCallback extends FontRequestCallback {
    public final FontRequestCallback delegate;
    public final TextPaint paint;
    public final TextAppearance owner;

    public PaintTypefaceCallback(TextAppearance owner, TextPaint paint, FontRequestCallback delegate) {
        this.owner = owner;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public void onRequestFailed(int reason) {
        this.delegate.onRequestFailed(reason);
    }

    @Override
    public void onTypefaceReady(@NonNull Typeface typeface, boolean fontResolvedSynchronously) {
        // The paint is updated first, so it already carries the typeface when the delegate is
        // notified.
        this.owner.updateTextPaintMeasureState(this.paint, typeface);
        this.delegate.onTypefaceReady(typeface, fontResolvedSynchronously);
    }
}
