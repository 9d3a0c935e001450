package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.cooling.CoolingMemDesktopActivity;

/**
 * End of the desktop boost: the turning ring stops, the freed memory shows for a moment and the
 * page closes.
 */
public class BoostEffectListener extends AnimatorListenerAdapter {
    public final CoolingMemDesktopActivity activity;
    public boolean shown;

    public BoostEffectListener(CoolingMemDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (shown || activity.isFinishing()) {
            return;
        }
        shown = true;
        activity.arrowView.setVisibility(View.GONE);
        activity.clearMemLayout.setVisibility(View.VISIBLE);
        long mb = activity.realeseMemory / 1024 / 1024;
        if (activity.killedProcess > 0) {
            activity.clearTitleTV.setText(activity.getString(R.string.desktop_boost_freed, activity.killedProcess));
            activity.clearMemTV.setText(String.valueOf(mb));
            activity.clearUnitTV.setText("MB");
        } else {
            activity.clearTitleTV.setText(R.string.desktop_boost_best);
            activity.clearMemTV.setText("");
            activity.clearUnitTV.setText("");
        }
        ThreadUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 1500L);
    }
}
