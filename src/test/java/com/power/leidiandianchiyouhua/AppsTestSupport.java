package com.power.leidiandianchiyouhua;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrobex.function.download.mgr.ApkDownloadMgr;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppBootstrap;
import unnamed.AppUtils2;
import unnamed.PrefsUtil;

/** Shared set-up of the app-manager, download and package tests. */
public final class AppsTestSupport {
    private AppsTestSupport() {
    }

    /** Privacy accepted (and the process started as after consent), Wi-Fi up, no downloads left over from another test. */
    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils2.application = app;
        AppUtils2.appContext = app;
        PrefsUtil.preferencesCache.clear();
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putInt("sp_accept_lds_privacy_code", 1).commit();
        // what the start does once the user has accepted the terms
        AppBootstrap.initProcess();
        ApkDownloadMgr.instance = null;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return app;
    }

    /** An installed user app with an APK of the given size, installed at the given time. */
    public static void installApp(Application app, String packageName, String label, int apkBytes, long installTime) throws Exception {
        java.io.File apk = new java.io.File(app.getCacheDir(), packageName + ".apk");
        java.nio.file.Files.write(apk.toPath(), new byte[apkBytes]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Runs the main looper (and its clock) until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in " + timeoutMillis + " ms");
            }
            Thread.sleep(20);
        }
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The row of a list that shows the given text. */
    public static View row(View list, String rowText) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            if (texts(row).contains(rowText)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + rowText + " in " + texts(list));
    }

    /** A view of the given id inside the row that shows the given text. */
    public static View inRow(View list, String rowText, int id) {
        return row(list, rowText).findViewById(id);
    }
}
