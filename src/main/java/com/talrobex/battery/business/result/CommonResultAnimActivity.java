package com.talrobex.battery.business.result;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;

import clear.sdk.api.utils.FormatUtils;

/**
 * The finish animation after a cleaning job: a tick grows in and the line says what was done
 * (from the extras of the job's page), then the base class goes on to the ad or the result page.
 */
public class CommonResultAnimActivity extends BaseResultAnimActivity {
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public FrameLayout bannerContainer;

    public static Intent createIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, CommonResultAnimActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_result_anim;
    }

    @Override
    public void initViews() {
        iconView = findViewById(R.id.iv_result_icon);
        titleView = findViewById(R.id.tv_result_title);
        descView = findViewById(R.id.tv_result_desc);
        bannerContainer = findViewById(R.id.fl_result_banner);
        if (params == null) {
            return;
        }
        initData();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(iconView, "scaleX", 0.3f, 1f),
                ObjectAnimator.ofFloat(iconView, "scaleY", 0.3f, 1f),
                ObjectAnimator.ofFloat(iconView, "alpha", 0f, 1f));
        set.setDuration(600L);
        animators.add(set);
        set.start();
    }

    /** The done line of the page type. */
    @Override
    public void initData() {
        switch (pageType) {
            case 1: {
                long size = params.getLong("extra_trash_size", 0L);
                titleView.setText(R.string.result_trash_title);
                descView.setText(size > 0 ? getString(R.string.result_trash_desc, FormatUtils.formatTrashSize(size))
                        : getString(R.string.result_nothing_to_clean));
                break;
            }
            case 5: {
                long size = params.getLong("extra_boost_released_freedsize", 0L);
                int count = params.getInt("extra_boost_total_release_count", 0);
                titleView.setText(R.string.result_boost_title);
                descView.setText(count > 0 ? getString(R.string.result_boost_desc, count, FormatUtils.formatTrashSize(size))
                        : getString(R.string.result_boost_best));
                break;
            }
            default:
                titleView.setText(R.string.result_done_title);
                descView.setText(R.string.result_done_desc);
                break;
        }
    }

    @Override
    public FrameLayout getBannerContainer() {
        return bannerContainer;
    }
}
