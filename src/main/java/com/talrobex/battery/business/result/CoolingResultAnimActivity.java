package com.talrobex.battery.business.result;

import android.animation.ObjectAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;

/**
 * The finish animation of the cooling: the snowflake turns and the line gives the number of hot
 * apps that were stopped ("extra_hot_count"), then the base class goes on to the result page.
 */
public class CoolingResultAnimActivity extends BaseResultAnimActivity {
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public FrameLayout bannerContainer;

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
        iconView.setImageResource(R.drawable.icon_phone_cool);
        if (params == null) {
            return;
        }
        initData();
        ObjectAnimator rotate = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
        rotate.setDuration(1200L);
        animators.add(rotate);
        rotate.start();
    }

    @Override
    public void initData() {
        int hot = params.getInt("extra_hot_count", 0);
        titleView.setText(R.string.result_cooling_title);
        descView.setText(hot > 0 ? getString(R.string.result_cooling_desc, hot) : getString(R.string.result_cooling_best));
    }

    @Override
    public FrameLayout getBannerContainer() {
        return bannerContainer;
    }
}
