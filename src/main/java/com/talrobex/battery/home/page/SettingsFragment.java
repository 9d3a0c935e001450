/*
 * Settings tab: each row set up in onCreateView leads through onClick to a screen, and every row
 * but the privacy one logs an analytics event under "set". The upgrade row uses an UpdateFiles
 * instance created on first use and kept in updateChecker. That row shows a loading dialog and
 * schedules the checker's runnable on the main handler one second later. onDestroy removes what
 * that flow may leave behind: a registered download receiver and the pending runnable.
 */
package com.talrobex.battery.home.page;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.battery.business.download.AppDownloadActivity;
import com.talrobex.battery.business.settings.AboutUsActivity;
import com.talrobex.battery.business.settings.FunctionSettingsActivity;
import com.talrobex.battery.business.settings.PrivacyActivity;
import com.talrobex.framework.base.BaseFragment;
import com.talrobex.function.feed.FeedBackWebActivity;
import com.power.leidiandianchiyouhua.R;

import java.net.URLEncoder;

import unnamed.Analytics;
import unnamed.AppUtils2;
import unnamed.ClickDebouncer;
import unnamed.DialogController;
import unnamed.LoadingDialog;
import unnamed.ThreadUtils;
import unnamed.UpdateFiles;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created on the first upgrade tap and then reused, so its checking flag and dialogs last
     * across taps until the fragment is destroyed.
     */
    public UpdateFiles updateChecker;

    @Override
    public void onClick(View v) {
        // Ignores taps that ClickDebouncer flags as rapid.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_customer_feedback: {
                Analytics.getInstance().onEvent("set", "feedback");
                Intent feedbackIntent = new Intent(AppUtils2.appContext, FeedBackWebActivity.class);
                feedbackIntent.putExtra("From", 0);
                // Device and app values are URL-encoded before being joined into the query, while
                // m2 and the version code are appended as they are. The instdate, gpu,
                // screen_resolution and cpu_hd parameters are sent empty.
                String mid = URLEncoder.encode(AppUtils2.deviceInfo.getMid());
                String m2 = AppUtils2.deviceInfo.getM2();
                int appVersion = AppUtils2.appConfig.versionCode;
                String pid = URLEncoder.encode(AppUtils2.appConfig.pid);
                String os = URLEncoder.encode(Build.VERSION.RELEASE);
                String installDate = URLEncoder.encode("");
                String brand = URLEncoder.encode(Build.BRAND);
                feedbackIntent.putExtra("url",
                        "http://app.feedback.example/page/feedback.html?&mid=" + mid + "&app=YOUR_APP_ID&m2=" + m2
                        + "&appver=" + appVersion + "&pid=" + pid + "&os=" + os + "&instdate=" + installDate + "&brand=" + brand
                        + "&model=" + URLEncoder.encode(Build.MODEL) + "&gpu=" + URLEncoder.encode("")
                        + "&screen_resolution=" + URLEncoder.encode("") + "&cpu_hd=" + URLEncoder.encode(""));
                startActivity(feedbackIntent);
                break;
            }
            case R.id.tv_about_us:
                Analytics.getInstance().onEvent("set", "us");
                Intent aboutUsIntent = new Intent(activity, AboutUsActivity.class);
                startActivity(aboutUsIntent);
                break;
            case R.id.tv_application_upgrade: {
                Analytics.getInstance().onEvent("set", "update");
                if (updateChecker == null) {
                    updateChecker = new UpdateFiles();
                }
                // Without a network only a toast appears; the checker is created but not marked as
                // checking.
                if (!AppUtils2.isNetworkAvailable()) {
                    AppUtils2.showToast(com.talrobex.function.R.string.network_send_error);
                    break;
                }
                // The checker needs the activity to build its loading dialog.
                updateChecker.activity = activity;
                // Atomic gate: only a tap that flips checking from false to true starts a check,
                // so taps made while checking is set do nothing.
                if (updateChecker.checking.compareAndSet(false, true)) {
                    AsyncTask task = updateChecker.task;
                    // A leftover task from an earlier check is cancelled, interrupting it if it is
                    // running, and then dropped.
                    if (task != null) {
                        task.cancel(true);
                        updateChecker.task = null;
                    }
                    try {
                        // The loading dialog is created once per checker and reused.
                        if (updateChecker.loadingDialog == null) {
                            updateChecker.loadingDialog = new LoadingDialog(updateChecker.activity);
                        }
                        LoadingDialog dialog = updateChecker.loadingDialog;
                        String message = AppUtils2.appContext.getResources().getString(com.talrobex.function.R.string.update_checking);
                        dialog.messageText.setText(message);
                        updateChecker.loadingDialog.show();
                        updateChecker.loadingDialog.startAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The check itself runs one second later on the main thread.
                    ThreadUtils.mainHandler.postDelayed(updateChecker.checkRunnable, 1000L);
                }
                break;
            }
            case R.id.tv_function_settings:
                Analytics.getInstance().onEvent("set", "function");
                Intent functionSettingIntent = new Intent(activity, FunctionSettingsActivity.class);
                startActivity(functionSettingIntent);
                break;
            case R.id.tv_privacy_agreement:
                Intent privacyIntent = new Intent(AppUtils2.appContext, PrivacyActivity.class);
                startActivity(privacyIntent);
                break;
            case R.id.tv_download_center:
                Analytics.getInstance().onEvent("set", "download");
                startActivity(new Intent(activity, AppDownloadActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        rootView.findViewById(R.id.tv_download_center).setOnClickListener(this);
        rootView.findViewById(R.id.tv_application_upgrade).setOnClickListener(this);
        rootView.findViewById(R.id.tv_function_settings).setOnClickListener(this);
        rootView.findViewById(R.id.tv_customer_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.tv_about_us).setOnClickListener(this);
        rootView.findViewById(R.id.tv_privacy_agreement).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleans up only what the upgrade flow may have created.
        if (updateChecker != null) {
            DialogController controller = updateChecker.dialog;
            if (controller != null) {
                // Unregisters the dialog controller's download receiver from the application
                // context.
                AppUtils2.appContext.unregisterReceiver(controller.downloadReceiver);
            }
            // Removing the pending runnable keeps a check from firing after the fragment is gone.
            ThreadUtils.mainHandler.removeCallbacks(updateChecker.checkRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().onEvent("set", "tab_show");
    }
}
