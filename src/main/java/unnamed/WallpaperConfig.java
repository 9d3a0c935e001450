package unnamed;

import androidx.annotation.DrawableRes;

/**
 * The two layers of the live wallpaper a channel sets up.
 */
public class WallpaperConfig {
    @DrawableRes
    public final int backgroundRes;
    @DrawableRes
    public final int foregroundRes;

    public WallpaperConfig(@DrawableRes int backgroundRes, @DrawableRes int foregroundRes) {
        this.backgroundRes = backgroundRes;
        this.foregroundRes = foregroundRes;
    }
}
