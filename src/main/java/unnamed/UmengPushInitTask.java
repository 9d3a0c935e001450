/*
 * One-shot push setup task. On its first run it initialises the Umeng SDK and registers the push
 * agent with registration, click and message handlers. It then passes 0 to the agent's sound,
 * light and vibration settings and applies the stored wake-up preference.
 */
package unnamed;

import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

public class UmengPushInitTask implements Runnable {
    public final TrashClearHelper2 pushConfig;

    public UmengPushInitTask(TrashClearHelper2 config) {
        this.pushConfig = config;
    }

    @Override
    public void run() {
        if (!BuildFlags.umengInited) {
            // Set before any setup work, so later runs skip everything even if a step below
            // throws.
            BuildFlags.umengInited = true;
            UMConfigure.init(AppUtils2.application, "YOUR_UMENG_APP_KEY", AppUtils2.appConfig.channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
            PushAgent mPushAgent = PushAgent.getInstance(AppUtils2.application.getApplicationContext());
            if (!TextUtils.isEmpty("com.talrobex.battery")) {
                mPushAgent.setResourcePackageName("com.talrobex.battery");
            }
            Logger2.debug("UmengPush", "UmengPush config and PushAgent register");
            mPushAgent.register(new PushRegisterCallback());
            mPushAgent.setNotificationClickHandler(new PushClickHandler());
            UmengPushHandler umengMessageHandler = new UmengPushHandler();
            mPushAgent.setNotificationPlaySound(0);
            mPushAgent.setNotificationPlayLights(0);
            mPushAgent.setNotificationPlayVibrate(0);
            mPushAgent.setMessageHandler(umengMessageHandler);
            mPushAgent.setDisplayNotificationNumber(3);
            // Marked once the agent is configured, before the wake-up preference is applied.
            BuildFlags.pushConfigured = true;
            // Stored switch, off by default. Each branch sets pull-up, the notify API switch and
            // its callback together, so the three settings match.
            boolean isOpenStart = PrefsUtil.getBoolean("is_open_umeng_association_start_push", false);
            if (isOpenStart) {
                Logger2.debug("UmengPush", "开启唤醒功能");
                PushAgent.getInstance(AppUtils2.application).setPullUpEnable(true);
                PushAgent.getInstance(AppUtils2.application).getMessageNotifyApi().setEnable(true);
                PushAgent.getInstance(AppUtils2.application).getMessageNotifyApi().setCallback(new PushNotifyCallback());
            } else {
                Logger2.debug("UmengPush", "关闭唤醒功能");
                PushAgent.getInstance(AppUtils2.application).setPullUpEnable(false);
                PushAgent.getInstance(AppUtils2.application).getMessageNotifyApi().setEnable(false);
                PushAgent.getInstance(AppUtils2.application).getMessageNotifyApi().setCallback(null);
            }
        }
    }
}
