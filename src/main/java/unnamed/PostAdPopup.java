package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class PostAdPopup extends BaseTrigger {
    public boolean directTrigger = false;
    public BaseGeneralAd adController;
    public String fromType;
    public int uiType;
    public boolean updateConfig;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        // Copies the broadcast extras into fields, then schedules; a missing ui_type becomes −1.
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals("com.talrobex.popad.postad", intent.getAction())) {
                Logger2.debug("general_ad", StringUtils2.newStringBuilder("receive: ").append(intent.getAction()).toString());
                fromType = intent.getStringExtra("from_type");
                TriggerManager triggerManager = TriggerManager.getInstance();
                // adController is null when no manager exists or no trigger matches from_type.
                adController = triggerManager != null ? triggerManager.getTrigger(fromType) : null;
                uiType = intent.getIntExtra("ui_type", -1);
                directTrigger = intent.getBooleanExtra("direct_trigger", false);
                updateConfig = intent.getBooleanExtra("update_config", false);
                schedule();
            }
        }
    };

    /**
     * This trigger never shows a banner, only the post page.
     */
    public PostAdPopup(@Nullable JSONObject config) {
        super(config);
        this.hasBanner = false;
        this.hasPost = true;
    }

    /**
     * Extra keys and action must match what the receiver reads.
     */
    public static Intent buildPostAdIntent(String fromType, int uiType, boolean updateConfig, boolean directTrigger) {
        Intent intent = new Intent("com.talrobex.popad.postad");
        intent.putExtra("from_type", fromType);
        intent.putExtra("update_config", updateConfig);
        intent.putExtra("ui_type", uiType);
        intent.putExtra("direct_trigger", directTrigger);
        return intent;
    }

    /**
     * Does nothing when the router creates no intent; otherwise launches the post page from the
     * background.
     */
    public void onPauseAd() {
        GeneralAdUtilsKt.reportAdEvent(this.fromType, "post_page_try_show");
        String fromType = this.fromType;
        int uiType = this.uiType;
        boolean updateConfig = this.updateConfig;
        int defaultType = BaseGeneralPostActivity.DEFAULT_TYPE;
        GeneralAdConfig adConfig = GeneralAdConfig.Holder.INSTANCE;
        Intent intent = PostAdRouter.PostAdRouterHolder.INSTANCE.get().createIntent();
        if (intent == null) {
            intent = null;
        } else {
            intent.putExtra("extra_trigger_type", fromType);
            intent.putExtra("extra_type", uiType);
            intent.putExtra("extra_need_update_config", updateConfig);
        }
        if (intent != null) {
            intent.putExtra("extra_trigger_type", fromType);
            intent.putExtra("extra_type", uiType);
            intent.putExtra("extra_need_update_config", updateConfig);
            LockerLauncher.startFromBackground(intent);
        }
    }

    public void reportTrigger(String key, String reason, boolean flag) {
        GeneralAdUtilsKt.logAdCheckFailure(this.fromType, reason, flag, true);
    }

    public void reportPopReady() {
        EventSink eventSink = EventSinkHolder.sink;
        String adName = GeneralAdUtilsKt.mapTriggerKeyToAdName("post_trigger_key");
        String event = StringUtils2.newStringBuilder("pop_ready_from_").append(this.fromType).toString();
        ((EventSinkImpl) eventSink).onEvent(adName, event);
    }

    /**
     * Blocks the calling thread on the latch until ads finish loading, so it must not run on the
     * main thread.
     */
    public void onTrigger() {
        reportPopReady();
        resetState();
        this.latch = null;
        if (!this.adController.canShow(this.directTrigger)) {
            this.latch = new CountDownLatch(1);
            loadPopAds(this.directTrigger);
            try {
                Logger2.log("general_ad", "没有广告缓存，等待加载");
                this.latch.await();
            } catch (InterruptedException e) {
                return;
            }
        }
        Logger2.debug("general_ad", "trigLogic: post_trigger_key");
        // A true result means some condition blocked the popup.
        if (checkConditions(this.popConditions, true)) {
            return;
        }
        Logger2.debug("general_ad", "post_trigger_key : 弹出条件全部通过");
        showAd();
    }

    /**
     * Registers the receiver; prepare unregisters it. Registration errors are ignored.
     */
    public void load() {
        try {
            LocalBroadcastManager.getInstance(AppUtils2.appContext).registerReceiver(this.receiver, new IntentFilter("com.talrobex.popad.postad"));
        } catch (Throwable ignored) {
        }
    }

    public void prepare() {
        try {
            LocalBroadcastManager.getInstance(AppUtils2.appContext).unregisterReceiver(this.receiver);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Each call appends another copy of these conditions; refresh does the same for
     * showConditions.
     */
    public void release() {
        this.popConditions.add(new ProgressItem(true));
        this.popConditions.add(new AppForegroundCondition(Boolean.FALSE, new ConditionalItem.Condition() {
            public boolean test(boolean foreground) {
                // The unlock_key source always passes. In the background, a check passes only when
                // triggered from an activity.
                if ("unlock_key".equals(fromType)) {
                    return true;
                }
                if (!foreground) {
                    return GeneralAdUtilsKt.isTriggeredFromActivity();
                }
                return true;
            }
        }));
    }

    public void refresh() {
        this.showConditions.add(new ProgressItem(true));
        this.showConditions.add(new AppForegroundCondition(Boolean.FALSE, new ConditionalItem.Condition() {
            public boolean test(boolean foreground) {
                if ("unlock_key".equals(fromType)) {
                    return true;
                }
                if (!foreground) {
                    return GeneralAdUtilsKt.isTriggeredFromActivity();
                }
                return true;
            }
        }));
    }

    /**
     * Same key that reportPopReady maps to the ad name.
     */
    public String getSlotId() {
        return "post_trigger_key";
    }

    public int getPriority() {
        return 0;
    }

    /**
     * Config is ignored, and the trigger never expires and is always valid.
     */
    public void parseConfig(@NonNull JSONObject config) {
    }

    public boolean isExpired() {
        return false;
    }

    public boolean isValid() {
        return true;
    }
}
