package com.power.leidiandianchiyouhua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AdServerConfigHolder;
import unnamed.InitialConfigLoader;
import unnamed.PrefsUtil;

/**
 * The start harness behind ./run.sh (not a test of its own: surefire runs it only when asked by name).
 * Robolectric creates the application that the manifest names; this launches the manifest's launcher
 * activity, then taps each view named in target/run-taps.txt (an id name, or "back" for the back key)
 * on whatever dialog or activity is showing, following the activities the app starts and running the
 * services it starts. After the start and after each tap it prints the current activity, its visible
 * texts and the notifications that are up, and writes a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner extends AppProcessTest {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The app's services that were started, one instance each, as the system keeps them. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final File screens = new File("target/screens");
    private int step;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File tapsFile = new File("target/run-taps.txt");
        List<String> taps = tapsFile.exists()
                ? Arrays.asList(new String(Files.readAllBytes(tapsFile.toPath())).trim().split("\\s+"))
                : new ArrayList<>();
        screens.mkdirs();
        // a phone always has a battery reading: 80%, on battery
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 80);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 300);
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 4000);
        app.sendStickyBroadcast(battery);
        // ./run.sh's AD_CONFIG: the ad modules stored as the server's reply would store them
        File ads = new File("target/run-ads.json");
        if (ads.exists()) {
            JSONObject modules = new JSONObject(new String(Files.readAllBytes(ads.toPath())));
            for (Iterator<String> it = modules.keys(); it.hasNext(); ) {
                String module = it.next();
                PrefsUtil.putString(module + "_data", modules.getJSONObject(module).toString(), module);
            }
            // read as the app's start reads them (the loader runs through on this thread)
            new InitialConfigLoader(AdServerConfigHolder.serverConfig, null).invoke(null, null);
        }
        // the phone is online (Wi-Fi): the update check asks for a connection
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // ./run.sh's REMOTE_CONFIG: the remote feature config stored as the server's reply; the start reads it
        File remote = new File("target/run-config.json");
        if (remote.exists()) {
            PrefsUtil.putString("app_config_data", new String(Files.readAllBytes(remote.toPath())), "app_config");
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application: " + app.getClass().getName());
        start(launch);
        report("start");
        for (String tap : taps) {
            if (tap.isEmpty()) continue;
            if (tap.equals("back")) {
                Dialog dialog = showingDialog();
                if (dialog != null) dialog.onBackPressed(); else current().onBackPressed();
            } else {
                View view = find(app, tap);
                if (view == null) {
                    System.out.println("no view '" + tap + "' on the screen");
                    continue;
                }
                view.performClick();
            }
            settle();
            report(tap);
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        settle();
    }

    /** Runs what the main looper has due over the next seconds and follows started activities. */
    private void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50); // work on the app's own threads (ad loads, scans) runs in real time
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("started outside the app: " + next);
                } else {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    stack.add(Robolectric.buildActivity(cls, next).setup());
                }
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                if (service.getComponent() == null) continue;
                String name = service.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), service).create());
                }
                services.get(name).withIntent(service).startCommand(0, i);
            }
        }
    }

    private Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return stack.get(stack.size() - 1).get();
    }

    private Dialog showingDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // a dialog on the screen has its window attached (some, e.g. the update dialog, deny isShowing)
        return d != null && d.getWindow().getDecorView().isAttachedToWindow() ? d : null;
    }

    private View find(Application app, String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
        if (id == 0) return null;
        Dialog dialog = showingDialog();
        View v = dialog != null ? dialog.getWindow().getDecorView().findViewById(id) : null;
        return v != null ? v : current().getWindow().getDecorView().findViewById(id);
    }

    private void report(String label) throws Exception {
        Activity activity = current();
        Dialog dialog = showingDialog();
        System.out.println("== after " + label + ": " + activity.getClass().getName()
                + (dialog != null ? " + dialog " + dialog.getClass().getName() : ""));
        View decor = activity.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        // texts after drawing: a pager finishes its scroll to the selected page while it draws
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        if (dialog != null) collect(dialog.getWindow().getDecorView(), texts);
        System.out.println("   texts: " + texts);
        for (StatusBarNotification n : activity.getSystemService(NotificationManager.class).getActiveNotifications()) {
            System.out.println("   notification " + n.getId() + ": " + shadowOf(n.getNotification()).getContentTitle()
                    + " / " + shadowOf(n.getNotification()).getContentText());
        }
        File png = new File(screens, String.format("%02d-%s.png", step++, label.replaceAll("\\W", "_")));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + png.getPath());
    }

    private void collect(View v, List<String> texts) {
        // pages of a pager that are off the screen count as hidden
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
