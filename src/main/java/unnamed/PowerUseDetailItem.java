package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A row of the power-use list (view type 11): an icon (resource or drawable), a name and a time.
 */
public class PowerUseDetailItem extends AbstractPlatformWrapper {
    public int iconRes;
    public Drawable icon;
    public String content;
    public String time;

    public PowerUseDetailItem() {
    }

    public PowerUseDetailItem(int iconRes, String content, String time) {
        this.iconRes = iconRes;
        this.content = content;
        this.time = time;
    }

    @Override
    public int getItemType() {
        return 11;
    }
}
