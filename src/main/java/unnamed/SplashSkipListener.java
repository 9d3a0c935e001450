/*
 * Progress-view end listener for a splash screen with no configuration. It logs the skip and runs
 * the activity's finishRunnable to leave the splash page; requireNonNull throws first if the
 * activity is null.
 */
package unnamed;

import com.talrobex.battery.SplashActivity;
import com.talrobex.battery.business.view.SplashProcessView;
import com.talrobex.function.splash.BaseSplashActivity;

import java.util.Objects;

public final class SplashSkipListener implements SplashProcessView.AnimationListener {
    public final SplashActivity activity;

    @Override
    public final void onAnimationEnd() {
        BaseSplashActivity baseActivity = this.activity;
        Objects.requireNonNull(baseActivity);
        Logger2.log("splash_page", "splash无配置 动画结束，跳过开屏页");
        baseActivity.finishRunnable.run();
    }

    public SplashSkipListener(SplashActivity activity) {
        this.activity = activity;
    }
}
