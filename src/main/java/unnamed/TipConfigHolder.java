/*
 * Holds one TipConfig, a ThemeAttrs subclass that adds a title string resource ID and an icon
 * drawable resource ID.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class TipConfigHolder {

    public TipConfig config;

    public static class TipConfig extends ThemeAttrs<TipConfig> {

        /**
         * 文字标题
         */
        @StringRes
        public int titleRes2;

        /**
         * 图标资源
         */
        @DrawableRes
        public int iconRes2;
    }

    public TipConfigHolder(TipConfig config) {
        this.config = config;
    }
}
