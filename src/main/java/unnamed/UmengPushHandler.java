/*
 * Customizes Umeng push handling. getNotification picks a custom layout for builder_id 1 or 2 and
 * builds it in buildCustomNotification, deferring to UmengMessageHandler for other ids;
 * dealWithCustomMessage forces a config refresh for messages whose extra type is modules, and
 * handleMessage records a push channel after the default handling. The analytics event, the
 * refresh and the channel recording run only when BuildFlags.pushCallback is set.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.talrobex.function.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * Umeng推送消息处理器
 *
 * - builder_id 为 1 或 2 时使用自定义布局展示通知
 * - 其他情况交给父类使用默认样式
 * - OPPO R9tm 机型使用系统默认通知样式
 */
public class UmengPushHandler extends UmengMessageHandler {

    /**
     * 构建自定义样式的通知
     *
     * @param context   Context实例
     * @param resId     自定义通知布局资源ID（umeng_custom_layout1 或 umeng_custom_layout2）
     * @param uMessage  Umeng推送消息对象
     * @return 构建好的通知对象
     */
    public final Notification buildCustomNotification(Context context, int resId, UMessage uMessage) {
        // Every custom notification uses the channel id umeng_custom_notification_channel,
        // whichever layout is chosen.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "umeng_custom_notification_channel");

        // OPPO R9tm适配
        if ("OPPO R9tm".equalsIgnoreCase(Build.MODEL)) {
            // One device model, matched case-insensitively on Build.MODEL, gets a standard
            // title-and-text notification with a large icon instead of the custom view.
            notification.setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                    .setTicker(uMessage.ticker)
                    .setContentTitle(uMessage.title)
                    .setContentText(uMessage.text)
                    .setLargeIcon(getLargeIcon(context, uMessage))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true);
        } else {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), resId);
            // Another model gets the container padding zeroed.
            if ("mi 5".equalsIgnoreCase(Build.MODEL)) {
                // 小米5适配
                remoteViews.setViewPadding(R.id.ll_push_container, 0, 0, 0, 0);
            }
            // 设置界面
            remoteViews.setTextViewText(R.id.tv_title, uMessage.title);

            // Only layout1 receives the message text; layout2 gets just the title and icons from
            // this code.
            if(resId == R.layout.umeng_custom_layout1) {
                remoteViews.setTextViewText(R.id.tv_content, uMessage.text);
            }
            remoteViews.setImageViewBitmap(R.id.iv_big_icon, getLargeIcon(context, uMessage));
            // Both icons come from the inherited getLargeIcon and getSmallIconId, given the
            // message.
            remoteViews.setImageViewResource(R.id.iv_small_icon, getSmallIconId(context, uMessage));

            // Both branches use high priority and auto-cancel, so tapping the notification
            // dismisses it.
            notification.setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                    .setTicker(uMessage.ticker)
                    .setContent(remoteViews)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true);
        }

        return notification.build();
    }

    /**
     * 处理自定义消息
     *
     * type=modules 时强制更新配置
     *
     * @param context 上下文
     * @param uMessage Umeng推送消息对象
     */
    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        PushCallback callback = BuildFlags.pushCallback;
        // Without a push callback the custom message is ignored entirely; a null extra map or any
        // other type is ignored too.
        if (callback != null) {
            AppHelper.PushClickHandler handler = (AppHelper.PushClickHandler) callback;
            Logger2.info("UmengPush", "收到自定义消息");
            Map<String, String> extra = uMessage.extra;
            if (extra != null) {
                String type = extra.get("type");
                if ("modules".equals(type)) {
                    Logger2.info("UmengPush", "强制更新配置");
                    // 强制触发更新配置
                    ConfigRefresher.INSTANCE.setForceUpdate(true);
                    // The force flag is set before the listener list is built and reported; the
                    // list joins the ad config manager's listeners, built with false and true, and
                    // the new ad config listeners, built with true.
                    ArrayList list = new ArrayList<>(AdConfigManager.AdConfigManagerHolder.instance.createConfigListeners(false, true));
                    list.addAll(NewAdConfigs.INSTANCE.getConfigListeners(true));
                    PendingItemReporter.report(null, AdServerConfigHolder.KEY_AD_FEEDBACK_WITHOUT_TOKEN, list);
                }
            }
        }
    }

    /**
     * 构建通知展示
     *
     * 根据消息的 builder_id 决定使用哪种通知样式：
     * - builder_id = 1: 自定义布局1
     * - builder_id = 2: 自定义布局2
     * - 其他: 委托给父类 UmengMessageHandler 使用默认样式
     *
     * @param context Context实例
     * @param uMessage Umeng推送消息对象
     * @return 构建好的 Notification 对象
     */
    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        PushCallback callback = BuildFlags.pushCallback;
        // Only the show event depends on the callback; the notification is built either way.
        if (callback != null) {
            AppHelper.PushClickHandler handler = (AppHelper.PushClickHandler) callback;
            Analytics.getInstance().onEvent("push", "umeng_show");
        }
        // Logged at warn level with the builder id, e.g. getNotification: 2 before layout2 is
        // built.
        Logger2.warn("UmengPush", "getNotification: " + uMessage.builder_id);
        switch (uMessage.builder_id) {
            case 1:
                return buildCustomNotification(context, R.layout.umeng_custom_layout1, uMessage);
            case 2:
                return buildCustomNotification(context, R.layout.umeng_custom_layout2, uMessage);
            default:
                // Any other builder id, including 0, gets the parent's default notification.
                return super.getNotification(context, uMessage);
        }
    }

    /**
     * 处理收到的Umeng消息
     *
     * 当前应用包名与处理器记录的包名一致时打点。
     *
     * @param context Context实例
     * @param uMessage Umeng推送消息对象
     */
    @Override
    public void handleMessage(Context context, UMessage uMessage) {
        // Default handling runs first and always; channel recording depends on the callback
        // afterwards.
        super.handleMessage(context, uMessage);
        PushCallback callback = BuildFlags.pushCallback;
        if (callback != null) {
            AppHelper.PushClickHandler handler = (AppHelper.PushClickHandler) callback;
            Objects.requireNonNull(handler);
            // Records the channel only when the running package equals handler.tag.
            if (TextUtils.equals(AppUtils2.appContext.getPackageName(), handler.tag)) {
                ChannelSetter.record("push_umeng");
            }
        }
    }
}
