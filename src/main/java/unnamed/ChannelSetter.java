package unnamed;

/**
 * Channel-dependent keep-alive settings. The live-wallpaper setup is off unless the daemon config's
 * set_wallpaper turns it on, with the app's two wallpaper layers.
 */
public class ChannelSetter {
    public boolean wallpaperEnabled;
    public WallpaperConfig wallpaperConfig;

    public static class Companion {
        public static final ChannelSetter instance = new ChannelSetter();
    }

    public Builder newBuilder() {
        return new Builder();
    }

    /** Records how the app was woken up last (main, notification, upush, ...). */
    public static void setChannel(String channel) {
        PrefsUtil.putString("wake_channel", channel, "daemon_config_file");
        PrefsUtil.putLong("wake_channel_time", System.currentTimeMillis(), "daemon_config_file");
    }

    /** Counts a wake-up through that source. */
    public static void record(String source) {
        Analytics.getInstance().onEvent("wake_source", source);
        setChannel(source);
    }

    /** The keep-alive measures the daemon config switches on. */
    public static class Builder {
        public boolean uninstallFeedback;
        public String uninstallHost;
        public String uninstallPath;
        public boolean silenceMusic;
        public boolean setWallpaper;
        public boolean strengthenLockScreen;
        public boolean jobSchedule;
        public boolean dualProcessDaemon;
        public AppMonitor appMonitor;
        public String accountId;
        public String accountName;

        public void setAccountSync(String id, String name) {
            accountId = id;
            accountName = name;
        }

        public KeepAlive build() {
            return new KeepAlive(this);
        }
    }

    /**
     * Applies the measures an app may take: silent music (PlayMusicService), the live wallpaper
     * offer, and the core service in its own process. The others (native uninstall feedback, job
     * and account-sync wake-ups) need parts this build has not got and are only logged.
     */
    public static class KeepAlive {
        public final Builder options;

        public KeepAlive(Builder options) {
            this.options = options;
        }

        public void start() {
            android.content.Context context = AppUtils2.appContext;
            if (options.silenceMusic) {
                BatteryServiceHelper.startServiceSafely(new android.content.Intent(context, com.talrobex.watchdog.keepalive.PlayMusicService.class));
            }
            if (options.setWallpaper) {
                Companion.instance.wallpaperEnabled = true;
                Companion.instance.wallpaperConfig = new WallpaperConfig(
                        com.power.leidiandianchiyouhua.R.drawable.wallpaper_common_bg,
                        com.power.leidiandianchiyouhua.R.drawable.wallpaper_common_front);
            }
            if (options.dualProcessDaemon) {
                BatteryServiceHelper.startServiceSafely(new android.content.Intent(context, com.talrobex.newbattery.service.OptCoreService.class));
            }
            if (options.uninstallFeedback || options.jobSchedule || options.strengthenLockScreen || options.accountId != null) {
                Logger2.log("ChannelSetter", "keep-alive measures not available here", options.uninstallFeedback,
                        options.jobSchedule, options.strengthenLockScreen, options.accountId);
            }
        }
    }
}
