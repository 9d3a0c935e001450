package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One app in the boost grid. checked marks an app that is kept (locked), not cleaned.
 */
public class MenuItem {
    public Drawable icon;
    public CharSequence title;
    public boolean checked;
}
