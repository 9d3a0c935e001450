/*
 * Base activity that puts every screen behind a privacy check: the final onCreate runs
 * checkPrivacyAccepted and calls the subclass's initContent only if it passes, otherwise it
 * finishes after routing to the splash screen. Activity starts and touch dispatch first read the
 * shared EventSinkHolder.sink, then hand off to the platform. It also sets the status bar colour,
 * records destruction in a flag and keeps receiver unregistration from throwing.
 */
package com.talrobex.framework.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talrobex.battery.SplashActivity;
import com.talrobex.battery.application.BatteryApplication;

import java.util.Objects;

import unnamed.AppUtils2;
import unnamed.EventSink;
import unnamed.EventSinkHolder;
import unnamed.EventSinkImpl;
import unnamed.Logger2;
import unnamed.StringUtils2;

public abstract class BaseFragmentActivity extends FragmentActivity {
    public FragmentManager fragmentManager = null;

    /**
     * Set at the start of onDestroy, before the platform teardown, so code that runs during or
     * after destruction can see it.
     */
    public boolean destroyed = false;

    public void setStatusBarColor2(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setStatusBarColorRes(int resId) {
        // Takes a colour resource id and resolves it through ContextCompat against this activity,
        // unlike setStatusBarColor2, which takes a packed colour value.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, resId));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventSink eventSink = EventSinkHolder.sink;
        if (eventSink != null) {
            Objects.requireNonNull((EventSinkImpl) eventSink);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!checkPrivacyAccepted()) {
            Logger2.debug("fzp", "show privacy: " + getClass().getSimpleName());
            // When the check fails, the splash screen has already been started, so this screen
            // closes without building its content.
            finish();
            return;
        }
        initContent(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void startActivity(Intent intent) {
        EventSink eventSink = EventSinkHolder.sink;
        if (eventSink != null) {
            Objects.requireNonNull((EventSinkImpl) eventSink);
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        EventSink eventSink = EventSinkHolder.sink;
        if (eventSink != null) {
            Objects.requireNonNull((EventSinkImpl) eventSink);
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            super.unregisterReceiver(receiver);
        } catch (Exception e) {
            String message = StringUtils2.concat(StringUtils2.newStringBuilder("unregisterReceiver exception: "), e);
            Logger2.log(Logger2.LogLevel.ERROR, null, message, null);
        }
    }

    public abstract void initContent(Bundle bundle);

    /**
     * Returns true when no sink is registered or the application reports privacy accepted. Only
     * when a sink is present and privacy is not accepted does it start SplashActivity and return
     * false.
     */
    public boolean checkPrivacyAccepted() {
        Intent intent;
        EventSink sink = EventSinkHolder.sink;
        if (sink != null) {
            Objects.requireNonNull((EventSinkImpl) sink);
            if (BatteryApplication.isPrivacyAccepted()) {
                return true;
            }
            intent = new Intent(AppUtils2.appContext, SplashActivity.class);
            // The splash is started from the application context with finish_without_route set to
            // false and a fixed set of launch flags.
            intent.putExtra("finish_without_route", false);
            intent.addFlags(268468224);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        EventSink sink = EventSinkHolder.sink;
        if (sink != null) {
            Objects.requireNonNull((EventSinkImpl) sink);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

}
