/*
 * Drives a hide animation for the controller's button: start makes the button visible and records
 * the running animator, end clears that record and, unless the animation was cancelled, applies
 * the final hidden visibility and calls onHidden. Android calls onAnimationCancel before
 * onAnimationEnd, which is how the cancelled flag stops the end step.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.internal.VisibilityAwareImageButton;

/**
 * 悬浮按钮隐藏动画监听器
 */
public class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    // region 核心组件
    public final FabAnimationController host;       // 悬浮按钮实例
    public final boolean visible;              // 为 true 时结束后设为 GONE，否则设为 INVISIBLE
    public final FabAnimationController.VisibilityCallback listener;    // 动画回调
    public boolean cancelled;                  // 动画取消标记
    // endregion

    public VisibilityAnimatorListener(FabAnimationController host, boolean visible, FabAnimationController.VisibilityCallback listener) {
        this.host = host;
        this.visible = visible;
        this.listener = listener;
    }

    // region 动画生命周期处理
    @Override
    public void onAnimationEnd(Animator animation) {
        // Reset happens even after a cancel, so the controller never keeps a stale animator.
        host.animState = 0;     // 重置动画状态
        host.currentAnimator = null;            // 释放动画引用
        
        if (!cancelled) {
            // 最终可见性设置
            final VisibilityAwareImageButton button = host.button;
            final int targetVisibility = 
                visible ? View.GONE : View.INVISIBLE;
            button.internalSetVisibility(targetVisibility, visible);
            
            // 触发动画回调
            if (listener != null) {
                // The callback must be a VisibilityCallbackWrapper; any other implementation
                // throws ClassCastException here.
                final VisibilityCallbackWrapper extendedListener = 
                    (VisibilityCallbackWrapper) listener;
                extendedListener.callback.onHidden(extendedListener.fab);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // 标记动画已取消
        cancelled = true;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 动画开始时先设为可见
        final int initialVisibility = 
            View.VISIBLE;
        host.button.internalSetVisibility(initialVisibility, visible);
        
        // 记录动画状态
        host.animState = 1;
        host.currentAnimator = animation;
        // Cleared on each start, so a listener reused after a cancel finishes normally.
        cancelled = false;
    }
    // endregion
}
