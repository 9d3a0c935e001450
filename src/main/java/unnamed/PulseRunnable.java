/*
 * When run, adds a centred white image of half the given size to the ad container. It then
 * animates the image without end to fade out while growing to twice its size, so the container's
 * four layers stay drawn above it. The listener receives the container and the image for each
 * animation event.
 */
package unnamed;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrobex.battery.business.ad.config.MotionGeneralAdImpl;
import com.power.leidiandianchiyouhua.R;

//给广告容器添加扩散动画
public final class PulseRunnable
        implements Runnable {
    public final MotionGeneralAdImpl.AdContainerView container;
    public final Context context;
    public final int size;

    @Override
    public final void run() {
        MotionGeneralAdImpl.AdContainerView container = this.container;
        Context context = this.context;
        int size = this.size;
        ImageView iv = new ImageView(context);
        iv.setImageResource(R.drawable.shape_white_50);
        iv.setAlpha(1.0f);
        iv.setScaleX(1.0f);
        iv.setScaleY(1.0f);
        // The pulse view is half of size in both directions and centred, since gravity 17 is
        // Gravity.CENTER.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size / 2, size / 2);
        params.gravity = 17;
        container.addView(iv, params);
        // The image is brought forward first and the four layers after it, from bottom to top.
        // Each later call lands above the previous one, so the pulse ends up beneath all the
        // layers but above the container's other children.
        iv.bringToFront();
        container.bottomLayer.bringToFront();
        container.middleLayer.bringToFront();
        container.upperLayer.bringToFront();
        container.topLayer.bringToFront();

        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(-1);
        // Scales from 1 to 2 on both axes about the view's own centre, since type 1 is
        // Animation.RELATIVE_TO_SELF with pivot 0.5.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, 1, 0.5f, 1, 0.5f);
        StringUtils2.repeatAndAdd(scaleAnimation1, -1, animationSet, alphaAnimation, scaleAnimation1);
        animationSet.setDuration(1500L);
        animationSet.setInterpolator(new LinearInterpolator());
        // Repeat count -1 is Animation.INFINITE, and setDuration on the set gives every child 1500
        // ms.
        animationSet.setRepeatCount(-1);
        animationSet.setAnimationListener(new PulseAnimationListener(container, iv));
        iv.setAnimation(animationSet);
    }

    public PulseRunnable(MotionGeneralAdImpl.AdContainerView container, Context context, int size) {
        this.container = container;
        this.context = context;
        this.size = size;
    }
}
