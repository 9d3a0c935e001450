package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lx.sdk.R;
import com.lx.sdk.inf.DownloadService;
import com.lx.sdk.il.LXImageView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Download landing page hosted through ActivityDelegate. Its views are bound once in the
 * constructor and filled from the "data" and "json" extras each time onNewIntent runs.
 */
public class AppDownloadPage implements ActivityDelegate {
    public View rootView;
    public Activity activity;
    public View backView;
    public Button downloadButton;
    public LXImageView coverImage, iconImage;
    public View coverContainer;
    public TextView titleView;
    public TextView briefTitleView;
    public TextView descView;
    public TextView briefView, privacyView, authView;
    public String authorName;
    public String publishTime;
    public String appName;
    public String versionCode, versionName;
    public int fileSize;
    public AppDownloadInfo appInfo;
    public AdInfo2 params;
    public String json;
    public TextView pageTitleView;
    public int downloadLimit = 0;
    public int autoDownload = 0;
    /**
     * Used unless the incoming JSON supplies a non-empty "pr" value. The privacy click handler
     * ignores it when empty.
     */
    public String privacyUrl = "https://privacy.tencent.com/";
    public String packageName;
    private DownloadDialogController shownDownloadDialogController;

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Always false, so the page never consumes back navigation itself.
     */
    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Every failure inside this method is swallowed. If a step throws, the fields set before it
     * keep their new values and the later views stay as they were. A missing "json" extra returns
     * after params has already been replaced.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (activity == null) return;
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
                params = (AdInfo2) bundle.getSerializable("data");
            String jsonString = intent.getStringExtra("json");
            if (jsonString == null) return;
            JSONObject json = new JSONObject(jsonString);
            String imageUrl = json.optString("c", "");
            String appName2 = json.optString("t", "");
            String appName3 = json.optString("d", "");
            String cover = json.optString("i", "");
            versionName = json.optString("vn", "");
            versionCode = json.optString("vc", "");
            appName = json.optString("bn", "");
            // "az" is read as kilobytes. It is shifted by 10 for a KB-to-MB figure and multiplied
            // by 1024 for bytes.
            fileSize = json.optInt("az", 0);
            authorName = json.optString("dv", "");
            publishTime = json.optString("ut", "");
            String privacy = json.optString("pr", "");
            String auth = json.optString("at", "");
            packageName = json.optString("pn", "");
            downloadLimit = json.optInt("dls", 0);
            autoDownload = json.optInt("aad", 0);
            int width = json.optInt("wi", 0);
            int height = json.optInt("hi", 0);
            if (!TextUtils.isEmpty(privacy))
                privacyUrl = privacy;
            if (TextUtils.isEmpty(auth)) {
            }
            // A missing or non-positive size becomes 30000 KB, which is 30,720,000 bytes and shows
            // as 29 M in the download dialog.
            if (fileSize <= 0)
                fileSize = 30000;
            String fileLength;
            fileLength = String.valueOf(fileSize >> 10);
            // Portrait covers fill the parent height. Other covers get 300 dp converted to pixels,
            // for example 900 px at density 3.0.
            if (height > width) {
                coverImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                coverImage.getLayoutParams().height = (int) (300 * activity.getResources().getDisplayMetrics().density);
            }

            if (TextUtils.isEmpty(appName))
                appName = appName2;
            // The fallback date is yesterday, written in the same pattern that is parsed back
            // further down, so the round trip yields local midnight of that day.
            if (TextUtils.isEmpty(publishTime))
                publishTime = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
            if (TextUtils.isEmpty(versionName))
                versionName = "3.2.1";
            if (TextUtils.isEmpty(authorName))
                authorName = appName2;
            // This list always replaces any permission data. The incoming JSON is never read for
            // permissions.
            JSONArray permissions = new JSONArray();
            permissions.put("android.permission.READ_EXTERNAL_STORAGE");
            permissions.put("android.permission.CAMERA");
            permissions.put("android.permission.WRITE_EXTERNAL_STORAGE");
            permissions.put("android.permission.INTERNET");
            permissions.put("android.permission.ACCESS_NETWORK_STATE");
            permissions.put("android.permission.ACCESS_WIFI_STATE");
            permissions.put("android.permission.CHANGE_WIFI_STATE");
            permissions.put("android.permission.ACCESS_FINE_LOCATION");
            permissions.put("android.permission.ACCESS_COARSE_LOCATION");
            permissions.put("android.permission.READ_PHONE_STATE");
            permissions.put("android.permission.VIBRATE");
            permissions.put("android.permission.WAKE_LOCK");
            permissions.put("android.permission.GET_TASKS");
            permissions.put("android.permission.USE_CREDENTIALS");
            permissions.put("android.permission.BLUETOOTH");
            permissions.put("android.permission.RECEIVE_BOOT_COMPLETED");
            // AppDownloadInfo is built by serialising this object and parsing it back, so the keys
            // here must match what fromJson reads. "ret" is 0 and the fields sit under "data".
            JSONObject info = new JSONObject();
            info.put("ret", 0);
            JSONObject data = new JSONObject();
            data.put("iconUrl", cover);
            data.put("appName", appName);
            data.put("versionName", versionName);
            data.put("authorName", authorName);
            data.put("permissions", permissions);
            data.put("privacyAgreement", privacyUrl);
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            long time;
            try {
                // The parse only succeeds when publishTime matches the year-month-day pattern. A
                // value such as an epoch number falls to the catch below.
                time = format.parse(publishTime).getTime();
            } catch (Exception e) {
                // fall back to one day ago when the date can't be parsed
                time = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
            }
            data.put("apkPublishTime", time);
            // The 1024L literal widens the product to long. Int arithmetic would overflow once
            // fileSize passes 2,097,151 KB.
            data.put("fileSize", fileSize * 1024L);

            info.put("data", data);
            this.json = info.toString();
            this.appInfo = AppDownloadInfo.fromJson(this.json);
            StringBuilder appInfo = new StringBuilder();
            appInfo.append("更新时间：");
            appInfo.append(publishTime);
            appInfo.append(" | ");
            appInfo.append("应用版本：");
            appInfo.append(versionName);
            appInfo.append(" | ");
            appInfo.append("开发者：");
            appInfo.append(authorName);
            briefView.setText(appInfo.toString());
            coverImage.setImageUrl(imageUrl);
            pageTitleView.setText(appName2);
            briefTitleView.setText("应用名称：" + appName);
            iconImage.setImageUrl(cover);
            titleView.setText(appName2);
            descView.setText(appName3);
            // Auto-download runs only when "aad" is exactly 1. An installed package is opened
            // instead of being downloaded.
            if (autoDownload == 1) {
                if (AppUtils2.isAppInstalled(packageName)) {
                    AppUtils.openApp(activity, packageName);
                } else {
                    int versionCodeApp = 0;
                    try {
                        // A lookup failure leaves versionCodeApp at 0, which is then compared as
                        // the string "0".
                        versionCodeApp = activity.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // This is a string comparison, so "vc" must be the plain decimal version code.
                    // Something like "12.0" never matches 12.
                    if (!String.valueOf(versionCodeApp).equals(versionCode)) {
                        // A downloadLimit of 0 allows any network. Any other value requires Wi-Fi,
                        // otherwise the user is asked to confirm.
                        if (downloadLimit == 0 || AppUtils2.isWifiConnected()) {
                            DownloadService.startDownload(activity, params);
                        } else {
                            showNonWifiDialog();
                        }
                    } else {
                        AppUtils.openApp(activity, packageName);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public AppDownloadPage(Activity activity) {
        this.activity = activity;
        // Inflated without a parent, so layout parameters are applied only when the host attaches
        // getContentView().
        rootView = LayoutInflater.from(activity).inflate(R.layout.lx_download_layout, null);
        backView = rootView.findViewById(R.id.back);
        downloadButton = rootView.findViewById(R.id.download);
        coverImage = rootView.findViewById(R.id.cover);
        iconImage = rootView.findViewById(R.id.icon);
        titleView = rootView.findViewById(R.id.title);
        pageTitleView = rootView.findViewById(R.id.pagetitle);
        briefTitleView = rootView.findViewById(R.id.brief_title);
        descView = rootView.findViewById(R.id.desc);
        briefView = rootView.findViewById(R.id.brief);
        privacyView = rootView.findViewById(R.id.privatey);
        authView = rootView.findViewById(R.id.auth);

        coverContainer = rootView.findViewById(R.id.cover_container);
        coverContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity == null) return;
                if (TextUtils.isEmpty(privacyUrl))
                    return;
                AppUtils.openUrl(activity, privacyUrl, 3);
            }
        });

        authView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Failures while building or showing this dialog are swallowed, so a click may
                    // show nothing.
                    final Dialog dialog = new Dialog(activity, R.style.LXDownloadDialogStyle);
                    View v = LayoutInflater.from(activity).inflate(R.layout.lx_app_auth_dialog, null);
                    v.findViewById(R.id.close).setOnClickListener(new DismissClickListener(AppDownloadPage.this, dialog));
                    TextView t = (TextView) v.findViewById(R.id.app_auth);
                    StringBuilder sb = new StringBuilder();
                    sb.append("此应用程序需要访问一下内容：");
                    sb.append("\n");
                    sb.append("1.修改存储卡中的内容");
                    sb.append("\n");
                    sb.append("2.录制音频");
                    sb.append("\n");
                    sb.append("3.显示在其他应用上面");
                    sb.append("\n");
                    sb.append("4.读取通话状态和移动网络");
                    sb.append("\n");
                    sb.append("5.新建/修改/删除日历");
                    sb.append("\n");
                    sb.append("6.访问地理位置信息");
                    sb.append("\n");
                    sb.append("7.读取联系人");
                    sb.append("\n");
                    sb.append("8.访问大致位置");
                    sb.append("\n");
                    sb.append("9.修改系统配置");
                    sb.append("\n");
                    sb.append("10.读取电话号码");
                    sb.append("\n");
                    sb.append("11.相机");
                    sb.append("\n");
                    sb.append("12.读取存储卡的内容");
                    sb.append("\n");
                    sb.append("权限用途说明：");
                    sb.append("\n");
                    sb.append("1.允许应用修改存储卡中的内容：例如文件");
                    sb.append("\n");
                    sb.append("2.允许应用录制音频");
                    sb.append("\n");
                    sb.append("3.在其他应用的上层显示弹框或者界面");
                    sb.append("\n");
                    sb.append("4.允许获取本机号码，通话状态");
                    sb.append("\n");
                    sb.append("5.允许新建，修改联系人");
                    sb.append("\n");
                    sb.append("6.允许基于gps等资源获取位置信息，可能会增加耗电");
                    sb.append("\n");
                    sb.append("7.允许读取，保存联系人相关信息");
                    sb.append("\n");
                    sb.append("8.允许基于基站等资源获取位置信息");
                    sb.append("\n");
                    sb.append("9.允许修改系统设置");
                    sb.append("\n");
                    sb.append("10.允许访问设备上的电话号码");
                    sb.append("\n");
                    sb.append("11.允许拍照片和视频");
                    sb.append("\n");
                    sb.append("12.允许读取存储卡上的内容：例如文件");
                    t.setText(sb.toString());
                    t.setMovementMethod(ScrollingMovementMethod.getInstance());
                    Window win = dialog.getWindow();
                    // Bottom gravity makes lp.y an offset of 10 px up from the bottom edge.
                    win.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
                    WindowManager.LayoutParams lp = win.getAttributes();
                    lp.y = 10; // 新位置Y坐标
                    win.setAttributes(lp);
                    dialog.setContentView(v);
                    // setLayout is called after setContentView so the full-width size applies to
                    // the window that now holds the content.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); // 设置弹出框宽度充满屏幕
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                } catch (Exception | Error xe) {

                }
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null)
                    activity.finish();
            }
        });



        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until onNewIntent has produced appInfo.
                if (activity == null || appInfo == null) return;
                DownloadDialogController downloadDialogController = new DownloadDialogController();
                Dialog existing = shownDownloadDialogController == null ? null : shownDownloadDialogController.dialog;
                // The dialog is built only when params is set, because params is what the download
                // button uses.
                if ((existing != null && existing.isShowing()) || params == null) return;
                try {
                    shownDownloadDialogController = downloadDialogController;
                    downloadDialogController.context = activity;
                    downloadDialogController.dialog = new Dialog(downloadDialogController.context, R.style.LXDownloadDialogStyle);
                    downloadDialogController.handler = new DownloadDialogController.ProgressHandler(downloadDialogController);
                    View v = LayoutInflater.from(downloadDialogController.context).inflate(R.layout.lx_download_dialog, null);
                    View appNameRow = v.findViewById(R.id.appname_info);
                    View sizeRow = v.findViewById(R.id.size_info);
                    View versionRow = v.findViewById(R.id.version_info);
                    View developerRow = v.findViewById(R.id.dev_info);
                    View updateRow = v.findViewById(R.id.update_info);
                    View privacyButton = v.findViewById(R.id.privatey);
                    View closeButton = v.findViewById(R.id.close);
                    downloadDialogController.progressButton = v.findViewById(R.id.download);
                    downloadDialogController.appInfo = params;
                    downloadDialogController.startProgressTimer();
                    // Listeners are attached before the dialog is shown, so a dismiss or click
                    // that comes in right away still reaches the controller.
                    downloadDialogController.dialog.setOnDismissListener(new DownloadDialogDismissListener(downloadDialogController));
                    downloadDialogController.progressButton.setOnClickListener(new DownloadButtonClickListener(downloadDialogController, params, downloadLimit));
                    closeButton.setOnClickListener(new DownloadDialogCloseClickListener(downloadDialogController));
                    privacyButton.setOnClickListener(new PrivacyClickListener(downloadDialogController, appInfo, 3));
                    View authorityButton = v.findViewById(R.id.authority);
                    View authContainer = v.findViewById(R.id.auth_container);
                    TextView authText = (TextView) v.findViewById(R.id.auth_text);
                    authorityButton.setOnClickListener(new AuthorityToggleClickListener(downloadDialogController, authContainer));
                    StringBuilder sb = new StringBuilder();
                    sb.append("此应用程序需要访问一下内容：");
                    sb.append("\n");
                    sb.append("1.修改存储卡中的内容");
                    sb.append("\n");
                    sb.append("2.录制音频");
                    sb.append("\n");
                    sb.append("3.显示在其他应用上面");
                    sb.append("\n");
                    sb.append("4.读取通话状态和移动网络");
                    sb.append("\n");
                    sb.append("5.新建/修改/删除日历");
                    sb.append("\n");
                    sb.append("6.访问地理位置信息");
                    sb.append("\n");
                    sb.append("7.读取联系人");
                    sb.append("\n");
                    sb.append("8.访问大致位置");
                    sb.append("\n");
                    sb.append("9.修改系统配置");
                    sb.append("\n");
                    sb.append("10.读取电话号码");
                    sb.append("\n");
                    sb.append("11.相机");
                    sb.append("\n");
                    sb.append("12.读取存储卡的内容");
                    sb.append("\n");
                    sb.append("权限用途说明：");
                    sb.append("\n");
                    sb.append("1.允许应用修改存储卡中的内容：例如文件");
                    sb.append("\n");
                    sb.append("2.允许应用录制音频");
                    sb.append("\n");
                    sb.append("3.在其他应用的上层显示弹框或者界面");
                    sb.append("\n");
                    sb.append("4.允许获取本机号码，通话状态");
                    sb.append("\n");
                    sb.append("5.允许新建，修改联系人");
                    sb.append("\n");
                    sb.append("6.允许基于gps等资源获取位置信息，可能会增加耗电");
                    sb.append("\n");
                    sb.append("7.允许读取，保存联系人相关信息");
                    sb.append("\n");
                    sb.append("8.允许基于基站等资源获取位置信息");
                    sb.append("\n");
                    sb.append("9.允许修改系统设置");
                    sb.append("\n");
                    sb.append("10.允许访问设备上的电话号码");
                    sb.append("\n");
                    sb.append("11.允许拍照片和视频");
                    sb.append("\n");
                    sb.append("12.允许读取存储卡上的内容：例如文件");
                    authText.setText(sb.toString());
                    authText.setMovementMethod(ScrollingMovementMethod.getInstance());
                    TextView appNameText = (TextView) v.findViewById(R.id.appname);
                    TextView sizeText = (TextView) v.findViewById(R.id.size);
                    TextView versionText = (TextView) v.findViewById(R.id.version);
                    TextView developerText = (TextView) v.findViewById(R.id.developer);
                    TextView updateText = (TextView) v.findViewById(R.id.update);
                    // Each row is hidden rather than left blank when its appInfo field is empty or
                    // not positive.
                    if (!TextUtils.isEmpty(appInfo.appName)) {
                        appNameText.setText(appInfo.appName);
                    } else {
                        appNameRow.setVisibility(View.GONE);
                    }
                    // Bytes are shifted by 20 and truncated to whole megabytes. For example,
                    // 30,720,000 bytes shows as 29 M.
                    String size = String.valueOf(appInfo.fileSize >> 20);
                    if (appInfo.fileSize > 0L) {
                        sizeText.setText(size + "M");
                    } else {
                        sizeRow.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(appInfo.versionName)) {
                        versionText.setText(appInfo.versionName);
                    } else {
                        versionRow.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(appInfo.authorName)) {
                        developerText.setText(appInfo.authorName);
                    } else {
                        developerRow.setVisibility(View.GONE);
                    }
                    long updateTime = appInfo.publishTime;
                    if (updateTime > 0L) {
                        // publishTime is in epoch milliseconds and is formatted with the same
                        // pattern used when it was parsed.
                        updateText.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(updateTime)));
                    } else {
                        updateRow.setVisibility(View.GONE);
                    }
                    Window win = downloadDialogController.dialog.getWindow();
                    win.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = win.getAttributes();
                    lp.y = 10;
                    win.setAttributes(lp);
                    downloadDialogController.dialog.setContentView(v);
                    downloadDialogController.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    downloadDialogController.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    downloadDialogController.dialog.show();
                    // The dialog is registered only after show() succeeds. The manager keeps a
                    // weak reference, so a dismissed controller can be collected. Registration
                    // errors are ignored so the dialog stays visible.
                    DialogTracker manager = DialogTracker.Holder.INSTANCE;
                    // keep a weak reference to the shown dialog controller
                    try {
                        if (!manager.listeners.contains(downloadDialogController)) {
                            manager.listeners.add(new WeakReference<>(downloadDialogController));
                        }
                    } catch (Throwable ignored) {
                    }
                } catch (Exception | Error xe) {

                }
            }
        });


    }


    /**
     * Asks the user to confirm a download while off Wi-Fi. Errors while building the alert are
     * swallowed, so in that case nothing appears and no download starts.
     */
    public final void showNonWifiDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
            builder.setIcon(null);
            builder.setTitle("当前非wifi,继续下载");
            builder.setMessage("点击确定");

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A cleared activity or params makes confirmation a no-op.
                    if (params == null || activity == null) return;
                    // Install state is checked again on confirm, since the package may have been
                    // installed while the prompt was open.
                    if (AppUtils2.isAppInstalled(packageName)) {
                        AppUtils.openApp(activity, packageName);
                    } else {
                        DownloadService.startDownload(activity, params);
                    }
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });

            builder.show();
        } catch (Exception | Error xe) {

        }
    }
}
