package com.talrobex.function.splash;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;

import unnamed.PrivacyAcceptClickListener;
import unnamed.PrivacyPage;
import unnamed.SplashPrivacyClickListener;
import unnamed.SplashPrivacyHelper;

/**
 * The privacy consent shown by the splash on first run.
 */
public class SplashPrivacy {

    /**
     * Builds the consent dialog from the helper's config and shows it over config.activity.
     */
    public static SplashPrivacyDialogImpl show(SplashPrivacyHelper helper) {
        SplashPrivacyDialogImpl dialog = new SplashPrivacyDialogImpl(helper);
        dialog.show();
        return dialog;
    }

    /**
     * Consent dialog: icon, welcome title, tip, the permission groups (dialog type 1) and the agree
     * and refuse buttons. It cannot be cancelled; only the two buttons leave it.
     */
    public static class SplashPrivacyDialogImpl extends Dialog {
        public final SplashPrivacyHelper listener;

        public SplashPrivacyDialogImpl(SplashPrivacyHelper listener) {
            super(listener.config.activity, R.style.StartDialog);
            this.listener = listener;
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            SplashPrivacyHelper.PrivacyConfig config = listener.config;
            Activity activity = config.activity;
            setContentView(R.layout.dialog_splash_privacy);
            // taps on the card itself go nowhere
            findViewById(R.id.ll_privacy_root).setOnClickListener(new SplashPrivacyClickListener(this));
            ((ImageView) findViewById(R.id.iv_privacy_icon)).setImageResource(config.iconRes);
            TextView welcome = findViewById(R.id.tv_privacy_welcome);
            welcome.setText(config.welcomeTextRes);
            welcome.setTextColor(activity.getResources().getColor(config.colorRes));
            ((TextView) findViewById(R.id.tv_privacy_tip)).setText(config.tipTextRes);
            ViewGroup groups = findViewById(R.id.ll_privacy_groups);
            if (config.dialogType == 1 && config.pages != null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                for (PrivacyPage page : config.pages) {
                    groups.addView(page.createView(inflater, groups));
                }
            } else {
                groups.setVisibility(View.GONE);
            }
            View agree = findViewById(R.id.btn_privacy_agree);
            agree.setBackgroundResource(config.agreeButtonBgRes);
            agree.setOnClickListener(new PrivacyAcceptClickListener(this));
            View refuse = findViewById(R.id.btn_privacy_refuse);
            refuse.setBackgroundResource(config.refuseButtonBgRes);
            refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener.config.refuseCallback != null) {
                        listener.config.refuseCallback.apply(null);
                    }
                }
            });
        }
    }
}
