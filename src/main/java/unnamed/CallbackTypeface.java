/*
 * Adapts a font request to a single TypefaceCallback. Both the failure path and the success path
 * report to the same onTypefaceLoaded method. Setting cancelled to true silences both paths.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

/**
 * A class that redirects callback methods to callback object given in constructor.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CallbackTypeface extends FontRequestCallback {

    public final TypefaceCallback callback;

    public final Typeface typeface;

    /**
     * Checked at the start of each callback. Once set, neither result is delivered.
     */
    public boolean cancelled;

    public CallbackTypeface(TypefaceCallback callback, Typeface fallbackTypeface) {
        this.typeface = fallbackTypeface;
        this.callback = callback;
    }

    @Override
    public void onRequestFailed(int reason) {
        if (cancelled) {
            return;
        }
        // On failure the listener still gets a typeface: the fallback one given to the
        // constructor, whatever the reason code is.
        callback.onTypefaceLoaded(typeface);
    }

    @Override
    public void onTypefaceReady(Typeface typeface, boolean fromMemoryCache) {
        if (cancelled) {
            return;
        }
        callback.onTypefaceLoaded(typeface);
    }

    public interface TypefaceCallback {

        void onTypefaceLoaded(Typeface typeface);

    }
}
