package unnamed;

/**
 * Channel-dependent keep-alive settings. The live-wallpaper setup is off unless a channel build
 * turns it on (with its wallpaper layers).
 */
public class ChannelSetter {
    public boolean wallpaperEnabled;
    public WallpaperConfig wallpaperConfig;

    public static class Companion {
        public static final ChannelSetter instance = new ChannelSetter();
    }
}
