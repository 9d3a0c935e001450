package com.power.leidiandianchiyouhua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.battery.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import org.json.JSONObject;

import unnamed.ClickDebouncer;
import unnamed.PrefsUtil;
import unnamed.RemoteConfig;

/** What the tab tests do as the user: start the main screen on a tab, tap views and rows, follow started screens. */
public final class TabSupport {
    private TabSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen on the given tab, with the privacy terms accepted before. */
    public static MainActivity startMain(String tab) {
        PrefsUtil.putInt("sp_accept_lds_privacy_code", 197, "app");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntentWithTag(tab)).setup().get();
        idle();
        drainStarted();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A user tap: past the double-tap guard, then what the tap posts. */
    public static void tap(View view) {
        ClickDebouncer.lastClickTime = 0;
        view.performClick();
        idle();
    }

    public static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Taps the row at an adapter position, scrolled into view. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    public static void drainStarted() {
        while (nextStarted() != null) {
            // screens started before the step under test
        }
    }

    /** Opens a started screen as the system would. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The server's reply of the remote config, stored where the app keeps it and read as the start reads it. */
    public static void storeRemoteConfig(JSONObject config) {
        PrefsUtil.putString("app_config_data", config.toString(), "app_config");
        RemoteConfig.instance.loadStoredConfig();
    }

    public static void online(boolean online) {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }
}
