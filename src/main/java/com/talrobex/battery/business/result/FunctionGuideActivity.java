package com.talrobex.battery.business.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.business.clean.MessageBoxOpenActivity;
import com.talrobex.framework.base.BaseFrameActivity;

import unnamed.AppHelper;
import unnamed.AppUtils2;
import unnamed.PrefsUtil;

/**
 * Suggests the next job after a result: 10002 cooling, 10003 boost, 10004 notification clean,
 * 10001 usage access for boost and cooling. Opened for a result, it answers with its type as the
 * result code when the user accepts (the caller opens the job); opened plainly, it opens the job.
 */
public class FunctionGuideActivity extends BaseFrameActivity {
    public static final String EXTRA_TYPE = "extra_function_guide_type";
    public static final String EXTRA_PARAMS = "extra_function_guide_params";
    public static final String EXTRA_FOR_RESULT = "extra_function_guide_for_result";

    public int type;
    public Bundle params;
    public boolean forResult;
    public boolean waitingForUsageAccess;

    public static void start(Activity activity, int type, Bundle extras) {
        activity.startActivity(buildIntent(activity, type, extras, false));
    }

    public static void startForResult(Activity activity, int type, Bundle extras, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, type, extras, true), requestCode);
    }

    public static Intent buildIntent(Activity activity, int type, Bundle extras, boolean forResult) {
        Intent intent = new Intent(activity, FunctionGuideActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_FOR_RESULT, forResult);
        if (extras != null) {
            intent.putExtra(EXTRA_PARAMS, extras);
        }
        return intent;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        forResult = getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false);
        params = getIntent().getBundleExtra(EXTRA_PARAMS);
        if (params == null) {
            params = new Bundle();
        }
        setContentView(R.layout.activity_function_guide);
        TextView titleView = findViewById(R.id.tv_guide_title);
        TextView descView = findViewById(R.id.tv_guide_desc);
        TextView actionView = findViewById(R.id.tv_guide_action);
        switch (type) {
            case 10001:
                titleView.setText(R.string.guide_usage_title);
                descView.setText(R.string.guide_usage_desc);
                actionView.setText(R.string.guide_usage_action);
                PrefsUtil.putInt("sp_key_app_use_permission_guide_time",
                        PrefsUtil.getInt("sp_key_app_use_permission_guide_time", 0) + 1, null);
                PrefsUtil.putLong("sp_key_app_use_permission_guide_date", System.currentTimeMillis(), null);
                break;
            case 10002:
                titleView.setText(R.string.guide_cooling_title);
                descView.setText(R.string.guide_cooling_desc);
                actionView.setText(R.string.guide_cooling_action);
                AppHelper.updateFunctionGuideTime();
                break;
            case 10004:
                titleView.setText(R.string.guide_notification_title);
                descView.setText(R.string.guide_notification_desc);
                actionView.setText(R.string.guide_notification_action);
                AppHelper.updateFunctionGuideTime();
                break;
            default:
                type = 10003;
                titleView.setText(R.string.guide_boost_title);
                descView.setText(R.string.guide_boost_desc);
                actionView.setText(R.string.guide_boost_action);
                AppHelper.updateFunctionGuideTime();
                break;
        }
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAccept();
            }
        });
        findViewById(R.id.tv_guide_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onAccept() {
        if (type == 10001) {
            waitingForUsageAccess = true;
            try {
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            } catch (Exception e) {
                waitingForUsageAccess = false;
                AppUtils2.showToast(R.string.open_fail);
            }
            return;
        }
        if (forResult) {
            setResult(type);
        } else {
            boolean guide = params.getBoolean("extra_clean_guide", false);
            Intent intent;
            if (type == 10002) {
                intent = guide ? CoolingDownActivity.createIntent().putExtra("extra_clean_guide", true)
                        : CoolingDownActivity.createIntent();
            } else if (type == 10004) {
                intent = MessageBoxOpenActivity.newIntent();
            } else {
                intent = guide ? MemoryBoostActivity.createCleanGuideIntent() : MemoryBoostActivity.createIntent();
            }
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the usage-access settings: the guide is done either way.
        if (waitingForUsageAccess) {
            waitingForUsageAccess = false;
            setResult(AppUtils2.hasUsageStatsPermission(this) ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }
}
