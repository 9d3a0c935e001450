/*
 * At the end of the animation, switches the fragment's host to the given next fragment, but skips
 * the switch when the host is marked destroyed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.fragment.app.Fragment;

import com.ralrobex.sdk.wxqq.SpecialScanFragment;

/**
 * 特殊垃圾扫描末尾的动画监听
 */
public class SpecialScanAnimListener extends AnimatorListenerAdapter {

    public final SpecialScanFragment fragment;
    public final Fragment nextFragment;

    public SpecialScanAnimListener(SpecialScanFragment fragment, Fragment nextFragment) {
        this.fragment = fragment;
        this.nextFragment = nextFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SpecialCleanHost host = fragment.host;
        // The destroyed flag is read when the animation ends rather than when the listener is
        // built, so a host destroyed during the animation is caught.
        if (!host.destroyed)
            host.switchFragment(nextFragment);
    }
}
