/*
 * Groups status bar notifications by package and mirrors them as one ongoing summary notification.
 * addNotification keeps each package's list newest first; refreshAppList rebuilds the parallel
 * appInfos and notificationGroups lists, sorts them by newest post time, pushes them to the
 * listeners and calls showBox, which posts a custom view with the total count and up to three app
 * icons. isCleanable decides which notifications qualify, and getInstance supplies the shared
 * instance. context and the map and list fields are not set by the constructor and must be
 * assigned before these methods run.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.talrobex.function.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 通知盒子管理器
 *
 * 按应用分组状态栏通知，过滤白名单中的通知，并在通知栏显示消息盒子。
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationBoxManager {
    /**
     * Compared in showBox together with model to pick per-device styling; a null brand matches no
     * branch.
     */
    public String brand;

    /** 图标资源ID */
    public int iconResId;

    /** 通知渠道ID */
    public String channelId;

    /**
     * Created lazily by getInstance and null until the first call.
     */
    public static NotificationBoxManager instance;

    public String model;

    /** 通知白名单，key 为包名 */
    public final HashMap<String, String> whiteListPackages = new HashMap<>();

    /** 所有通知列表 */
    public List<StatusBarNotification> notifications = new ArrayList<>();

    /** 按包名分组后的通知 Map<包名, 通知列表> */
    public LinkedHashMap<String, List<StatusBarNotification>> notificationsByPackage;

    public LinkedHashMap<String, List<StatusBarNotification>> cachedNotificationsByPackage;

    /** 分组后的通知集合（与 appInfos 一一对应） */
    public List<List<StatusBarNotification>> notificationGroups;

    /** 应用信息列表（与 notificationGroups 一一对应） */
    public List<AppItem> appInfos;

    public boolean enabled = false;

    public Context context;

    public volatile boolean running = false;

    /** 小图标资源ID */
    public int smallIconRes;

    /** 通知管理器 */
    public NotificationManager notificationManager;

    /** 通知变化监听器列表 */
    public List<OnNotificationsChangedListener> listeners;

    /** 盒子是否已显示（用于只打点一次） */
    public boolean boxShown = false;

    /**
     * 通知变化监听器接口
     */
    public interface OnNotificationsChangedListener {
        /**
         * 通知列表变化回调
         * @param appInfo 应用信息列表
         * @param notificationGroup 通知分组列表
         */
        void onNotificationsChanged(List<AppItem> appInfo, List<List<StatusBarNotification>> notificationGroup);
    }

    /**
     * Reads AppUtils2.appContext, so that must be set before the first getInstance call.
     */
    public NotificationBoxManager() {
        this.notificationManager = (NotificationManager) AppUtils2.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The lock is taken only while instance is still null, and the inner check stops two racing
     * threads from both constructing.
     */
    public static NotificationBoxManager getInstance() {
        if (instance == null) {
            synchronized (NotificationBoxManager.class) {
                if (instance == null) {
                    instance = new NotificationBoxManager();
                }
            }
        }
        return instance;
    }

    /**
     * 将通知添加到按包名分组的 Map 中
     * @param notification 状态栏通知
     */
    public final void addNotification(StatusBarNotification notification) {
        List<StatusBarNotification> statusBarNotifications;
        // Lists stay in newest-arrival-first order, which refreshAppList relies on when it reads
        // index 0 as a group's latest post time.
        if (notificationsByPackage.containsKey(notification.getPackageName())) {
            statusBarNotifications = notificationsByPackage.get(notification.getPackageName());
            // 如果已经存在同 id 的旧通知则删除
            Iterator<StatusBarNotification> iterator = statusBarNotifications.iterator();
            while (iterator.hasNext()) {
                StatusBarNotification next = iterator.next();
                // Matches on id and tag and removes only the first match. For example, [A(id 1),
                // B(id 2)] plus a new id 1 with the same tag becomes [new, B].
                if (next.getId() == notification.getId()
                        && TextUtils.equals(next.getTag(), notification.getTag())) {
                    iterator.remove();
                    break;
                }
            }
            // The new notification goes to the front even when nothing was removed, so a repost
            // moves to the head.
            statusBarNotifications.add(0, notification);
        } else {
            statusBarNotifications = new ArrayList<>();
            statusBarNotifications.add(notification);
            notificationsByPackage.put(notification.getPackageName(), statusBarNotifications);
        }
    }

    /**
     * 取消通知栏盒子显示
     */
    public void cancelBox() {
        // Uses the same id showBox posts under, and clearing boxShown makes the next successful
        // showBox report box_show again.
        notificationManager.cancel(MSG_BOX_NOTIFICATION_ID);
        boxShown = false;
    }

    /**
     * 获取所有消息的个数
     * @return 通知总个数
     */
    public int getTotalCount() {
        // Sums the group sizes, e.g. groups of 3 and 2 give 5; zero when AppUtils2.isEmpty reports
        // no groups.
        int count = 0;
        if (AppUtils2.isEmpty(notificationGroups)) {
            return count;
        }
        for (List<StatusBarNotification> groups : notificationGroups) {
            count += groups.size();
        }
        return count;
    }

    /**
     * 响应通知数据刷新
     *
     * 设置图标、应用 label、排序，通知监听器并更新盒子显示
     */
    public final void refreshAppList() {
        // Both output lists are cleared and rebuilt from the map on each call, so packages no
        // longer in the map drop out.
        appInfos.clear();
        notificationGroups.clear();
        for (String packageName : notificationsByPackage.keySet()) {
            List<StatusBarNotification> notificationsList = notificationsByPackage.get(packageName);
            // Packages with an empty list get no entry, which keeps both lists the same length.
            if (AppUtils2.isEmpty(notificationsList)) {
                continue;
            }
            //设置app数据
            AppItem task = new AppItem(packageName, notificationsList.size());

            // 记录最新通知的发布时间，用于排序
            task.cacheSize = notificationsList.get(0).getPostTime();

            // An unknown package leaves icon null and label empty instead of dropping the entry;
            // the exceptions are only printed.
            PackageManager pm = context.getPackageManager();
            Drawable icon = null;
            try {
                icon = pm.getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
            task.icon = icon;

            pm = context.getPackageManager();
            ApplicationInfo appInfo;
            CharSequence label = "";
            try {
                appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                label = pm.getApplicationLabel(appInfo);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
            task.label = label;
            appInfos.add(task);
            notificationGroups.add(notificationsList);
        }

        //按通知时间排序
        Collections.sort(notificationGroups, new Comparator<List<StatusBarNotification>>() {
            @Override
            public int compare(List<StatusBarNotification> first, List<StatusBarNotification> second) {
                // Newest first by the post time at index 0. appInfos is sorted below on the same
                // values from the same starting order, so index i of both lists still refers to
                // one package. Example: A latest 100, B latest 300 gives B then A in both.
                return first.get(0).getPostTime() > second.get(0).getPostTime() ? -1 : 1;
            }
        });
        Collections.sort(appInfos, new Comparator<AppItem>() {
            @Override
            public int compare(AppItem app1, AppItem app2) {
                return app1.cacheSize > app2.cacheSize ? -1 : 1;
            }
        });
        // Listeners get the sorted lists before the summary is posted; they receive the same list
        // objects that the next refresh clears.
        notifyListeners();
        //通知栏显示内容
        showBox();
    }

    /**
     * 通知监听器列表数据变化
     */
    public final void notifyListeners() {
        if (listeners != null && listeners.size() > 0) {
            for (OnNotificationsChangedListener listener : listeners) {
                listener.onNotificationsChanged(appInfos, notificationGroups);
            }
        }
    }

    /**
     * 判断通知是否是消息盒子需要的通知
     *
     * 过滤规则：
     * 1. 必须是可清理的通知（isClearable == true）
     * 2. id 不是 Integer.MAX_VALUE 和 32767
     * 3. 不在白名单中
     *
     * @param notification 状态栏通知
     * @return 是否可清理
     */
    public boolean isCleanable(StatusBarNotification notification) {
        // Example: a clearable notification with id 5 from a package not in the white list
        // qualifies; the same one with id 32767 does not.
        return notification.isClearable()
                && notification.getId() != Integer.MAX_VALUE
                && notification.getId() != 32767
                && !whiteListPackages.containsKey(notification.getPackageName());
    }

    /** 通知栏消息盒子的id */
    private static final int MSG_BOX_NOTIFICATION_ID = 65296;

    /**
     * 通知栏显示精简盒子
     *
     * 构建通知栏远程视图：消息数量、应用图标列表
     * 仅当消息总数 > 0 时更新通知，首次显示时打点
     */
    public void showBox() {
        // A zero total returns without touching the posted notification, so an earlier box stays
        // until cancelBox.
        int totalCount = getTotalCount();
        if (totalCount == 0) {
            return;
        }

        // Falls back to a default config stored in the shared field; the null check after it still
        // returns early if no config is available.
        if (MessageBoxHelper.config == null) {
            MessageBoxHelper.config = new MessageBoxHelper.DefaultConfig(null);
        }
        MessageBoxConfig config = MessageBoxHelper.config;
        if (config == null) {
            return;
        }
        String contentCount = String.valueOf(totalCount);

        // The request code is the low 32 bits of the current time, so calls at different
        // milliseconds get separate PendingIntents; FLAG_UPDATE_CURRENT refreshes extras when
        // codes match.
        int mRequestCode = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, mRequestCode, config.createMessageListIntent(true), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.msg_box_notification);
        remoteViews.setImageViewResource(R.id.iv_message_push_icon, iconResId);
        NotificationViewUtils.adaptRootView(remoteViews, R.id.notify_msg_root);
        String totalDesc = context.getString(R.string.msg_box_push_desc, contentCount);
        SpannableString ss = new SpannableString(totalDesc);
        //数字大小：20dp
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        // Both spans cover the first contentCount.length() characters, so they land on the number
        // only when the formatted string starts with it. Example: total 12 styles characters 0 and
        // 1.
        ss.setSpan(ass, 0, contentCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //数字颜色：#ff6e26
        ForegroundColorSpan fcs = new ForegroundColorSpan(0xffff6e26);
        ss.setSpan(fcs, 0, contentCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Records a clear of the icon row so that only the icons added below appear when the views
        // are applied.
        remoteViews.removeAllViews(R.id.ll_app);
        // Two device-specific tweaks chosen by brand and a model substring: one makes the
        // description text white, the other adds 10 dp right padding to the clean icon.
        if (TextUtils.equals("OPPO", brand) && model != null && model.contains("R9")) {
            remoteViews.setTextColor(R.id.tv_msg_desc, Color.WHITE);
        } else if (TextUtils.equals("nubia", brand) && model != null && model.contains("NX529J")) {
            int dimen = AppUtils2.dpToPx(AppUtils2.appContext, 10);
            remoteViews.setViewPadding(R.id.iv_message_box_clean, 0, 0, dimen, 0);
        }
        remoteViews.setTextViewText(R.id.tv_msg_desc, ss);
        int appInfoSize = appInfos.size();
        //最多展示三个App
        for (int i = 0; i < appInfoSize && i <= 2; i++) {
            // Runs for i from 0 to 2 at most, so five apps show only the first three, newest first
            // after the sort in refreshAppList.
            RemoteViews childRemoteViews = new RemoteViews(context.getPackageName(), R.layout.msg_push_app_icon);
            int viewId = R.id.iv_icon;

            Bitmap bitmap = null;
            PackageManager pm = context.getPackageManager();
            String packageName = appInfos.get(i).packageName;
            // On API 26 and later, bitmap drawables are used directly and adaptive icons are drawn
            // to a bitmap at their layered intrinsic size; any other drawable type leaves bitmap
            // null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    Drawable icon = pm.getApplicationIcon(packageName);
                    if (icon instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) icon).getBitmap();
                    } else if (icon instanceof AdaptiveIconDrawable) {
                        Drawable[] drawables = new Drawable[2];
                        drawables[0] = ((AdaptiveIconDrawable) icon).getBackground();
                        drawables[1] = ((AdaptiveIconDrawable) icon).getForeground();

                        LayerDrawable layerDrawable = new LayerDrawable(drawables);
                        int width = layerDrawable.getIntrinsicWidth();
                        int height = layerDrawable.getIntrinsicHeight();

                        // createBitmap throws when the intrinsic width or height is not positive;
                        // the catch below then leaves bitmap null.
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                        Canvas canvas = new Canvas(bitmap);
                        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        layerDrawable.draw(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Below API 26, vector icons are rendered to a bitmap and anything else is cast to
                // BitmapDrawable; a failed cast is caught and leaves bitmap null.
                try {
                    Drawable icon = pm.getApplicationIcon(packageName);
                    if (icon instanceof VectorDrawable) {
                        VectorDrawable vectorDrawable = (VectorDrawable) icon;
                        bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                                vectorDrawable.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        vectorDrawable.draw(canvas);
                    } else {
                        bitmap = ((BitmapDrawable) icon).getBitmap();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (bitmap != null) {
                //都统一为50
                int size = 50;
                // Icons are scaled to 50 by 50 pixels; a null bitmap skips scaling and is still
                // set on the slot.
                bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            }
            childRemoteViews.setImageViewBitmap(viewId, bitmap);
            remoteViews.addView(R.id.ll_app, childRemoteViews);
        }
        //如果大于最大展示APP数量
        if (appInfoSize >= 4) {
            // The more view appears only from four apps up; exactly three apps show three icons
            // and nothing else.
            RemoteViews childRemoteViews = new RemoteViews(context.getPackageName(), R.layout.msg_push_app_icon_more);
            remoteViews.addView(R.id.ll_app, childRemoteViews);
        }

        // PRIORITY_DEFAULT minus 1 equals PRIORITY_LOW, and the box is marked ongoing.
        notification.setTicker(totalDesc)
                .setSmallIcon(smallIconRes)
                .setContentIntent(pendingIntent)
                .setContent(remoteViews)
                .setPriority(Notification.PRIORITY_DEFAULT - 1)
                .setOngoing(true);
        Notification n = notification.build();

        try {
            // Posting under the same id replaces the previous box; box_show is reported only once
            // until cancelBox, and a failed notify leaves boxShown unchanged.
            notificationManager.notify(MSG_BOX_NOTIFICATION_ID, n);
            //打点
            if (!boxShown) {
                Analytics.getInstance().onEvent("push clean", "box_show");
                boxShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存通知白名单
     */
    public final void saveWhiteList() {
        // Hands the whole white list map, whose keys isCleanable checks, to PrefsUtil.replaceAll
        // under the key msg_box_white.
        PrefsUtil.replaceAll("msg_box_white", whiteListPackages);
    }
}
