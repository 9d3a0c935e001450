/*
 * Base holder for theme attributes, storing resource ids for three colours, a title string and two
 * icons rather than resolved values. T is bound to the subclass itself. Unassigned ids keep Java's
 * default int value of 0.
 */
package unnamed;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public abstract class ThemeAttrs<T extends ThemeAttrs<T>> {
    /**
     * 背景颜色
     */
    @ColorRes
    public int backgroundColor;

    /**
     * 前景色
     */
    @ColorRes
    public int textColor;

    /**
     * 描边色
     */
    @ColorRes
    public int strokeColor;

    /**
     * 标题
     */
    @StringRes
    public int titleRes;

    /**
     * 图标
     */
    @DrawableRes
    public int iconRes;

    /**
     * 可选的第二个图标
     */
    @DrawableRes
    public int endIconRes;
}
