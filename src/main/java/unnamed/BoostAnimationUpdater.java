/*
 * Per-frame listener that drives a memory-boost screen's counters, progress bar, memory text and a
 * shrinking shadow view from one animator, reading all inputs from fields of the held activity.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.boost.BaseBoostUiActivity;

public class BoostAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BaseBoostUiActivity activity;

    public BoostAnimationUpdater(BaseBoostUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values or this cast fails; the value becomes the
        // shadow view's height.
        int alger = (int) valueAnimator.getAnimatedValue();
        float frac = valueAnimator.getAnimatedFraction();
        float f1 = activity.freeMemKb * 1.0f;
        float f2 = activity.lastTrimTime;
        // Used-memory percentage as lastTrimTime kB are freed over the run. With total 4000, free
        // 1000 and lastTrimTime 400, it goes from 75 at fraction 0 to 65 at fraction 1.
        int progress = (int) (100.0f - (f2 * frac + f1) / activity.totalMemKb * 100.0f);

        // Both displayed counters fall linearly to 0 as the fraction reaches 1.
        float remaining = 1.0f - frac;
        int displayTempTrimMem = (int) (f2 * remaining);
        activity.totalMemText.setText(String.valueOf(displayTempTrimMem));
        int displayTempCleanCount = (int) (remaining * activity.trimProgress);
        activity.cleanableCountText.setText(String.valueOf(displayTempCleanCount));
        // Same used-memory figure as progress, converted from kB to MB for the formatted text.
        long usedMemKb = (long) (activity.totalMemKb - activity.freeMemKb - activity.lastTrimTime * frac);
        Double usedMem = Double.valueOf(usedMemKb * 1.0 / 1024.0);
        Double totalMem = Double.valueOf(activity.totalMemKb * 1.0 / 1024.0);

        activity.memInfoText.setText(activity.getString(R.string.boost_memory_info, usedMem, totalMem));


        Logger2.debug("BoostApp", "alger", alger, "progress", progress, "frac", frac);

        activity.progressBar.setProgress(progress);
        activity.shadowGrid.getLayoutParams().height = alger;
        activity.shadowGrid.requestLayout();
    }
}
