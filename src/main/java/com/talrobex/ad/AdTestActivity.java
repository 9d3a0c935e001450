/*
 * Test page whose content setup only marks it uninitialized and makes itself the context.
 */
package com.talrobex.ad;

import android.os.Bundle;

import com.talrobex.framework.base.BaseFrameActivity;

/**
 * 测试用
 */
public class AdTestActivity extends BaseFrameActivity {

    @Override
    public void initContent(Bundle savedInstanceState) {
        initialized = false;
        context = this;
    }
}
