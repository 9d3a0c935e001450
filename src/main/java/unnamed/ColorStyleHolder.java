/*
 * Wraps one mutable ColorStyle, a ThemeAttrs subtype whose only own field is a color resource id;
 * the constructor just stores the given style.
 */
package unnamed;

import androidx.annotation.ColorRes;

/**
 * 颜色样式持有者
 *
 * 内部类 ColorStyle 持有颜色资源ID（colorRes）
 */
public class ColorStyleHolder {

    /** 当前颜色样式 */
    public ColorStyle style;

    /**
     * 颜色样式定义
     */
    public static class ColorStyle extends ThemeAttrs<ColorStyle> {
        /** 颜色资源ID */
        @ColorRes
        public int colorRes;
    }

    public ColorStyleHolder(ColorStyle style) {
        this.style = style;
    }
}
