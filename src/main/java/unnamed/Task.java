package unnamed;

import android.graphics.drawable.Drawable;

/** One installed app on the uninstall page. */
public class Task {
    public String packageName;
    public String appName;
    public Drawable icon;
    /** Bytes of the APK. */
    public long size;
    public long installTime;
    /** Last use from usage stats; 0 when not known. */
    public long lastUsedTime;
    public boolean checked;
}
