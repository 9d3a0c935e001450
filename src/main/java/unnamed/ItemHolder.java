/*
 * Wraps one ColorItem, a ThemeAttrs subtype that adds a second background color resource id.
 */
package unnamed;

import androidx.annotation.ColorRes;

public class ItemHolder {
    public ColorItem item;

    public ItemHolder(ColorItem colorItem) {
        this.item = colorItem;
    }

    public static class ColorItem extends ThemeAttrs<ColorItem> {
        @ColorRes
        public int backgroundColor2;
    }
}
