package com.talrobex.function.messagebox.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.R;

import unnamed.MessageBoxAnimatorListener;
import unnamed.NaviBarBackListener;

/**
 * The page that switches the message box on. With notification access already granted it goes
 * straight to the list; otherwise the open button leads to the system setting, and coming back
 * with access granted opens the list.
 */
public abstract class BaseMessageBoxOpenActivity extends BaseFrameActivity {
    public View contentView;
    public boolean waitingPermission;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        if (isNotifyEnabled()) {
            openMessageList(false);
            return;
        }
        setContentView(R.layout.msg_activity_box_open);
        contentView = findViewById(R.id.msg_open_content);
        NaviBar naviBar = findViewById(R.id.msg_open_navi);
        naviBar.setTitle(getString(R.string.msg_box_title));
        naviBar.setListener(new NaviBarBackListener(this));
        findViewById(R.id.msg_open_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOpenSettings();
                waitingPermission = true;
                ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "alpha", 1f, 0f);
                animator.setDuration(500);
                animator.addListener(new MessageBoxAnimatorListener(BaseMessageBoxOpenActivity.this));
                animator.start();
                requestPermissionTips();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waitingPermission && contentView != null) {
            waitingPermission = false;
            if (isNotifyEnabled()) {
                openMessageList(true);
            } else {
                contentView.setAlpha(1f);
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isNotifyEnabled() && !isFinishing()) {
            waitingPermission = false;
            openMessageList(true);
        }
    }

    public abstract void requestPermissionTips();

    public abstract void openMessageList(boolean needRefresh);

    public abstract boolean isNotifyEnabled();

    public abstract void onOpenSettings();
}
