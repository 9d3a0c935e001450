package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.cooling.view.LauncherMonitorBackgroundRelativeLayout;

/**
 * Lets one snowflake fall from a random point at the top of the layout into the glass ball, fading
 * as it lands; the flake removes itself afterwards.
 */
public class SnowFlakeRunnable implements Runnable {
    public final LauncherMonitorBackgroundRelativeLayout layout;

    public SnowFlakeRunnable(LauncherMonitorBackgroundRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        final ImageView flake = new ImageView(layout.getContext());
        flake.setImageResource(R.drawable.snow_flake);
        flake.setTag(R.id.snow, Boolean.TRUE);
        layout.addView(flake, new RelativeLayout.LayoutParams(layout.topParams));
        int width = Math.max(layout.layoutWidth, 1);
        float startX = layout.random.nextInt(width) - width / 2f;
        int[] ball = layout.getGlassballPosition();
        float endY = Math.max(ball[1], layout.layoutHeight / 2);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(flake, View.TRANSLATION_X, startX, 0f),
                ObjectAnimator.ofFloat(flake, View.TRANSLATION_Y, 0f, endY),
                ObjectAnimator.ofFloat(flake, View.ALPHA, 1f, 0.2f));
        set.setDuration(1200L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layout.removeView(flake);
            }
        });
        set.start();
    }
}
