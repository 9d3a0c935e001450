package com.talrobex.battery.business.clean.trash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrobex.sdk.BaseActivity;
import com.ralrobex.sdk.whitelist.TrashWhiteListActivity;
import com.power.leidiandianchiyouhua.R;

import unnamed.AppUtils2;

public class HardwareClearSettingAct extends BaseActivity {
    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentView(R.layout.activity_hardware_clear_setting);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_hardware_white_list:
                Intent intent = new Intent(AppUtils2.application, TrashWhiteListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
