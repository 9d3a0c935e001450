/*
 * Uses the base detail tab screen unchanged, adding only a DEFAULT_STATE constant of 0.
 */
package com.talrobex.battery.business.clean;

import com.ralrobex.sdk.wxqq.BaseSpecialCleanDetailTabActivity;

/**
 * 标签
 */
public class SpecialCleanDetailTabActivity extends BaseSpecialCleanDetailTabActivity {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }
}
