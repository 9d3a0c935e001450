package com.talrobex.function.messagebox.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.widget.TextView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.function.R;

import unnamed.NotificationBoxManager;

/**
 * One-tap clean of the message box: every notification the box holds is dropped, the box
 * notification goes away, the count runs down on screen, then onBackAction leads on.
 */
public abstract class BaseMessageBoxClearActivity extends BaseFrameActivity {
    public int notificationCount;
    public TextView countView;
    public ValueAnimator countAnimator;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.msg_activity_box_clear);
        countView = findViewById(R.id.msg_clear_count);
        readIntentExtras();
        NotificationBoxManager box = NotificationBoxManager.getInstance();
        notificationCount = box.getTotalCount();
        if (box.notificationsByPackage != null) {
            box.notificationsByPackage.clear();
            box.refreshAppList();
        }
        box.cancelBox();
        initAd();
        countAnimator = ValueAnimator.ofInt(notificationCount, 0);
        countAnimator.setDuration(1200);
        countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                countView.setText(getString(R.string.msg_box_clearing, (Integer) animation.getAnimatedValue()));
            }
        });
        countAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!destroyed && !isFinishing()) {
                    onBackAction();
                }
            }
        });
        countAnimator.start();
    }

    @Override
    public boolean shouldInterceptBack() {
        // Back leads on to the same next page as the end of the count.
        if (!isFinishing()) {
            onBackAction();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (countAnimator != null) {
            countAnimator.removeAllListeners();
            countAnimator.cancel();
        }
        super.onDestroy();
    }

    public abstract void readIntentExtras();

    public abstract void initAd();

    public abstract void onBackAction();
}
