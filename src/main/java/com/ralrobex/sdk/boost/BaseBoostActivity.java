/*
 * Supplies the boost page's header style: a blue background, the boost title, navigation-bar text
 * colour and a back-button icon.
 */
package com.ralrobex.sdk.boost;

import com.ralrobex.sdk.R;

import unnamed.ColorStyleHolder;

public abstract class BaseBoostActivity extends BaseBoostUiActivity {


    @Override
    public ColorStyleHolder loadHeaderConfig() {
        ColorStyleHolder.ColorStyle style = new ColorStyleHolder.ColorStyle();
        // The chained assignment gives backgroundColor and colorRes the same colour, and the UI
        // class paints both bars with colorRes.
        style.backgroundColor = style.colorRes = R.color.clean_blue;
        style.titleRes = R.string.boost_name;
        style.textColor = R.color.clean_navi_bar_text;
        style.iconRes = R.drawable.bg_btn_back;
        return new ColorStyleHolder(style);
    }
}
