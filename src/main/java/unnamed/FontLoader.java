/*
 * Holds font lookup state for an animation drawable. It keeps typeface caches keyed by a string
 * pair and by family name, the asset manager of the hosting view, and the font file extension,
 * ".ttf" by default.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {

    public final MutablePair<String> fontKeyCache = new MutablePair<>();
    public final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();
    public final Map<String, Typeface> typefaceByFamily = new HashMap<>();
    public final AssetManager assets;

    public String fontExtension = ".ttf";

    public FontLoader(final Drawable.Callback callback) {
        // Assets come from the hosting View's Context. Any other callback leaves assets null and
        // only logs a warning.
        if(!(callback instanceof View)){

            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }



}
