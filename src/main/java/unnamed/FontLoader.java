package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {

    public final KeyPair<String> fontKeyCache = new KeyPair<>();
    public final Map<KeyPair<String>, Typeface> typefaceByKey = new HashMap<>();
    public final Map<String, Typeface> typefaceByFamily = new HashMap<>();
    public final AssetManager assets;

    public String fontExtension = ".ttf";

    public FontLoader(final Drawable.Callback callback) {
        // Without a View there is no Context for assets, so assets stays null. Font loading code
        // must accept a null AssetManager.
        if(!(callback instanceof View)){

            LottieLogger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }



}
