/*
 * Holds one app entry; the constructor sets only the package name and count, and the other fields
 * keep their defaults.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class AppItem {
    public int count;
    public String packageName;
    public CharSequence label;
    public Drawable icon;
    public long cacheSize;

    public AppItem(String pkg, int doubt) {
        packageName = pkg;
        count = doubt;
    }
}
