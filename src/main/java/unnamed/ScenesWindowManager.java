/*
 * Shows a scene popup view at the top of an activity's content and takes it down after five
 * seconds, when the charge-protection screen is created, or when the hosting activity stops. As
 * lifecycle callbacks it re-adds the popup on resume while windowState is 7, 8 or 9, and uses that
 * state as the popup type. The dismiss runnable resets the state to 0, which ends re-showing. The
 * single instance lives in Holder, and timers run on the main handler.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.function.mm.ui.window.ScenesWindowView;
import com.talrobex.newbattery.charge.ChargeProtectionActivity;

public class ScenesWindowManager implements Application.ActivityLifecycleCallbacks {

    /**
     * One id generated per process lets each activity find its popup view and lets showWindow
     * refuse to add a second one.
     */
    public static final int SCENES_VIEW_ID = View.generateViewId();

    /**
     * Values 7, 8 and 9 make resumed activities show the popup; 0 stops that.
     */
    public int windowState;

    public boolean windowShown = false;

    /**
     * Cancels any other pending copy of itself, zeroes the state so later resumes do not re-add
     * the popup, and removes the view from the activity currently on top.
     */
    public final Runnable dismissRunnable =
            new Runnable() {
                @Override
                public void run() {
                    ScenesWindowManager manager = ScenesWindowManager.Holder.instance;
                    ThreadUtils.mainHandler.removeCallbacks(manager.dismissRunnable);
                    manager.windowState = 0;
                    manager.removeWindow(GeneralAdUtilsKt.getTopActivity());
                    Logger2.log("scenes_window_manager", "弹窗时间到,移除");
                }
            };

    public static class Holder {

        public static final ScenesWindowManager instance = new ScenesWindowManager();
    }

    private ScenesWindowManager() {

    }

    /**
     * 移除页面上的场景弹窗
     */
    public void removeWindow(Activity topActivity) {
        if (topActivity == null) {
            return;
        }
        // A BaseFrameActivity whose initialized flag is set keeps its view, and removal is
        // skipped.
        if (topActivity instanceof BaseFrameActivity) {
            BaseFrameActivity activity = (BaseFrameActivity) topActivity;
            if (activity.initialized) {
                return;
            }
        }
        View oldFrameView = topActivity.findViewById(SCENES_VIEW_ID);
        if (oldFrameView == null) {
            return;
        }
        // Only a ScenesWindowView carrying the id is removed, and only from a FrameLayout parent;
        // any other case leaves the view in place.
        if (!(oldFrameView instanceof ScenesWindowView)) {
            return;
        }
        ViewParent parent = oldFrameView.getParent();
        if (parent == null) {
            return;
        }
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(oldFrameView);
        }
    }

    public final void showWindow(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        View oldFrameView = activity.findViewById(SCENES_VIEW_ID);
        // An existing view means return, so repeated resumes never stack two popups in one
        // activity.
        if (oldFrameView != null) {
            return;
        }
        ScenesWindowView scenesWindowView = new ScenesWindowView(activity, type);
        scenesWindowView.setId(SCENES_VIEW_ID);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        // A 13dp margin on the left, top and right and none at the bottom; the width fills the
        // parent minus the margins and the height wraps the content.
        int margin = AppUtils2.dpToPx(AppUtils2.application, 13f);
        layoutParams.setMargins(margin, margin, margin, 0);
        activity.addContentView(scenesWindowView, layoutParams);
        Logger2.log("scenes_window_manager", activity.getComponentName() + " 展示场景弹窗");
        // 5秒后移除
        ThreadUtils.mainHandler.postDelayed(dismissRunnable, 5000);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

        // 进入充电防护界面时移除场景弹窗
        if (activity instanceof ChargeProtectionActivity) {
            // The timer is cancelled and the state zeroed before removal, so the next resume does
            // not bring the popup back.
            ThreadUtils.mainHandler.removeCallbacks(dismissRunnable);
            windowState = 0;
            removeWindow(GeneralAdUtilsKt.getTopActivity());
            return;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        boolean isWindowState = windowState == 7
                || windowState == 8
                || windowState == 9;

        // False when the state is outside 7 to 9 or when the activity already holds the view.
        boolean needWindow = isWindowState && (activity.findViewById(SCENES_VIEW_ID) == null);
        if (!needWindow) {
            return;
        }
        // For example, with state 8 every resumed activity lacking the view gets a type-8 popup
        // until the dismiss runnable sets the state to 0.
        showWindow(activity, windowState);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // 检测应用处于后台隐藏弹窗
        View v = activity.findViewById(SCENES_VIEW_ID);
        // Only the view is removed and windowState is left alone, so the popup returns on the next
        // resume if the state has not been reset.
        if (v != null) {
            removeWindow(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
