/*
 * Wraps one loaded reward-video ad and adds close controls and lifecycle handling around it.
 * sdkType selects which ad object type adObject is cast to for showing, validity checks and
 * bidding notices. onAdShown records lastShowTime and can put a RewardVideoCloseView over the
 * video. showPostAdView can add a close button to the app bar instead. A close click within the
 * configured delay after showing opens a RewardCloseDialog; a later click finishes the activity.
 * onAdFinished and onAdEnd remove the dialog and overlay again, using the closeDialog and
 * closeView fields shared by these paths.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.talrobex.ad.R;
import com.talrobex.ad.view.PostAdLogoAndNameView;
import com.talrobex.ad.view.RewardVideoCloseView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * 激励视频
 */
public class RewardVideoAdapter extends BaseActivityAd {

    /**
     * Close control currently shown: either the close view taken from the app bar or the
     * RewardVideoCloseView added on show; removeCloseViews clears it.
     */
    public View closeView;
    /**
     * Set by onAdShown and compared with the configured closeDelaySeconds when the app-bar close
     * button is clicked.
     */
    public long lastShowTime;

    /**
     * Set by showCloseDialog so removeCloseViews can dismiss the dialog when the ad finishes or
     * ends.
     */
    public RewardCloseDialog closeDialog;
    /** The app bar over the video (showPostAdView). */
    public View postAdView;
    /** Put RewardVideoCloseView over the video on show. */
    public boolean needCloseView;
    /** Whether the close dialog reminds of the reward. */
    public boolean rewardReminder;

    public RewardVideoAdapter(AdLoader param) {
        super(param);
    }

    /**
     * Used when the ad object is already loaded; price is stored as cpm and later multiplied by
     * 100 for win notices.
     */
    public RewardVideoAdapter(Object rewardVideoAd, int price, AdLoader param) {
        super(param);
        this.adObject = rewardVideoAd;
        this.cpm = price;
    }

    public void showAdView(int style, int adColor) {
        // Does nothing when there is no top activity; otherwise the created view is attached under
        // the activity's content root and kept in adView.
        Activity targetActivity = GeneralAdUtilsKt.getTopActivity();
        if (targetActivity == null) {
            return;
        }
        ViewGroup container = (ViewGroup) targetActivity.findViewById(android.R.id.content);
        adView = AdSourceUtils.createAdView(targetActivity, container, this, true, style, adColor);
    }

    @Override
    public void showPostAdView(final Activity activity, int style, String extra, String desc) {
        // Runs at most once per adapter, because the field is set at the end of a successful call.
        if (postAdView != null) {
            return;
        }

        boolean addCloseBtn = false;
        // The app bar gets its own close button only when no RewardVideoCloseView will be placed
        // by onAdShown and the extra config has postCloseEnabled.
        if (!needCloseView) {
            AdConfigItem extraConfig = AdConfigManager.AdConfigManagerHolder.instance.adExtraConfig;
            if (extraConfig != null && extraConfig.postCloseEnabled) {
                addCloseBtn = true;
            }
        }
        PostAdLogoAndNameView postAdView = new PostAdLogoAndNameView(activity, null);
        postAdView.addClose = addCloseBtn;
        postAdView.setup(style, extra, desc);
        activity.addContentView(postAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // getCloseView can return null, in which case no click handling or "show" report is set
        // up.
        closeView = postAdView.getCloseView();
        if (closeView != null) {
            AdSdkInitializer.Holder.instance.reporter.putValue("reward_video_close", "show");
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdSdkInitializer initializer = AdSdkInitializer.Holder.instance;
                    initializer.reporter.putValue("reward_video_close", "click");

                    AdConfigItem extraConfig = AdConfigManager.AdConfigManagerHolder.instance.adExtraConfig;
                    int t;
                    if (extraConfig != null) {
                        t = extraConfig.closeDelaySeconds;
                    } else {
                        t = 0;
                    }

                    // The absolute gap between now and lastShowTime is compared with t seconds;
                    // with t = 5, a click 3000 ms after showing opens the dialog, while a click
                    // 6000 ms after showing finishes the activity. t of 0 or less always finishes.
                    if (t > 0 && Math.abs(System.currentTimeMillis() - lastShowTime) <= t * 1000L) {
                        showCloseDialog(RewardVideoAdapter.this, activity);
                    } else {
                        activity.finish();
                        // onClosed is called here for every sdkType except 1 and 100.
                        if (!(sdkType == 1 || sdkType == 100)) {
                            onClosed();
                        }
                        initializer.reporter.putValue("reward_video_close", "done");
                    }
                }
            });
        }
        this.postAdView = postAdView;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void onAdSkipped() {
        Activity acti = GeneralAdUtilsKt.getTopActivity();
        // The top activity is finished only when AdSourceUtils.shouldFinish approves it, and only
        // sdkType 4 and 2 also get onClosed from this path.
        if (AdSourceUtils.shouldFinish(acti)) {
            acti.finish();

            if (sdkType == 4 || sdkType == 2) {
                onClosed();
            }
        }
    }

    public void hideAdView() {
        AdSourceUtils.dismiss(null, 0);
    }

    public void onAdFinished() {
        removeCloseViews();
    }

    public void onAdShown() {
        // lastShowTime is set before any overlay is added, so the close delay always counts from
        // the moment the ad was reported shown.
        lastShowTime = System.currentTimeMillis();

        // The overlay is added only when needCloseView is set, rewardCloseEnabled is on in the
        // extra config, and a top activity exists; it then becomes closeView.
        if (needCloseView) {
            AdConfigItem extraConfig = AdConfigManager.AdConfigManagerHolder.instance.adExtraConfig;
            if (extraConfig != null && extraConfig.rewardCloseEnabled) {
                Activity targetActivity = GeneralAdUtilsKt.getTopActivity();
                if (targetActivity != null) {
                    AdSdkInitializer.Holder.instance.reporter.putValue("reward_video_close", "show");
                    RewardVideoCloseView rvcv = new RewardVideoCloseView(targetActivity);
                    rvcv.setCloseClickListener(new CloseViewClickListener(this, targetActivity));
                    targetActivity.addContentView(rvcv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    this.closeView = rvcv;
                }
            }
        }
    }

    public void onAdEnd() {
        removeCloseViews();
    }

    @Override
    public boolean isValid() {
        // availability starts true, so an ad object of an unexpected class, or an sdkType not
        // listed, is judged only by the base or custom check.
        boolean availability = true;
        if (sdkType == 2) {
            if (adObject instanceof RewardVideoAD) {
                RewardVideoAD rv = (RewardVideoAD) adObject;
                // For sdkType 2 the ad is unavailable once shown or when its own isValid returns
                // false.
                availability = !rv.hasShown();
                if (!rv.isValid()) {
                    availability = false;
                }
                Logger.debug("ad_log", eventId + ": 过期检查 -> isValid： " + availability + ", " + RewardVideoAdapter.this);
            }
        } else if (sdkType == 4) {
            if (adObject instanceof KsRewardVideoAd) {
                KsRewardVideoAd rv = (KsRewardVideoAd) adObject;
                availability = rv.isAdEnable();
                Logger.debug("ad_log", eventId + ": 过期检查 -> isAdEnable： " + availability + ", " + RewardVideoAdapter.this);
            }
        } else if (sdkType == 1 || sdkType == 100) {
            if (adObject instanceof TTRewardVideoAd) {
                TTRewardVideoAd rv = (TTRewardVideoAd) adObject;
                // For sdkType 1 and 100 the ad expires as soon as the current time reaches its
                // expiration timestamp.
                availability = !(System.currentTimeMillis() >= rv.getExpirationTimestamp());
                Logger.debug("ad_log", eventId + ": 过期检查 -> available： " + availability + ", " + RewardVideoAdapter.this);
            }
        }
        // With customValidation the SDK-specific result goes to validate, which replaces the base
        // class check; otherwise both checks must pass.
        if (customValidation) {
            return validate(availability);
        } else {
            return super.isValid() && availability;
        }
    }

    @Override
    public void notifyLoss(int code) {
        Logger.debug("ad_log", "sendLossNotification, type = " + adTypeName
                + ", sdk = " + sdkType);
        // Loss and win notices are sent only for bidding ads of sdkType 2 and 3. For sdkType 3,
        // loss code 10086 is sent as "100" and any other code as "203".
        if (sdkType == 2 && isBidding) {
            if (adObject instanceof RewardVideoAD) {
                ((RewardVideoAD) adObject).sendLossNotification(-1, code, "");
            }
        } else if (sdkType == 3 && isBidding) {
            if (adObject instanceof RewardVideoAd) {
                ((RewardVideoAd) adObject).biddingFail(code == 10086
                        ? "100" : "203");
            }
        }
    }

    @Override
    public void notifyWin() {
        Logger.debug("ad_log", "sendWinNotification, type = " + adTypeName
                + ", sdk = " + sdkType + ", cpm = " + (cpm * 100));
        // The win price sent is cpm multiplied by 100, so a cpm of 12 is reported as 1200.
        if (sdkType == 2 && isBidding) {
            if (adObject instanceof RewardVideoAD) {
                ((RewardVideoAD) adObject).sendWinNotification(cpm * 100);
            }
        } else if (sdkType == 3 && isBidding) {
            if (adObject instanceof RewardVideoAd) {
                ((RewardVideoAd) adObject).biddingSuccess(String.valueOf(cpm * 100));
            }
        }
    }

    @Override
    public void showInActivity(Activity activity) {
        // 播放激励视频广告
        if (sdkType == 2) {
            if (adObject instanceof RewardVideoAD) {
                RewardVideoAD rva = (RewardVideoAD) adObject;
                rva.showAD(activity);
            }
        } else if (sdkType == 3) {
            if (adObject instanceof RewardVideoAd) {
                RewardVideoAd rv = (RewardVideoAd) adObject;
                rv.show();
            }
        } else if (sdkType == 4) {
            if (adObject instanceof KsRewardVideoAd) {
                KsRewardVideoAd rv = (KsRewardVideoAd) adObject;
                if (isBidding) {
                    // For a bidding sdkType 4 ad, cpm is taken from the ad's ECPM divided by 100
                    // just before showing, which also changes the value later used in win notices.
                    cpm = rv.getECPM() / 100;
                }
                rv.setRewardAdInteractionListener(new KsRewardInteractionListener(this, rv));
                rv.showRewardVideoAd(activity, null);
            }
        } else if (sdkType == 1 || sdkType == 100) {
            if (adObject instanceof TTRewardVideoAd) {
                TTRewardVideoAd rv = (TTRewardVideoAd) adObject;
                // The interaction and download listeners receive this adapter and are set before
                // showRewardVideoAd, so they are in place for the first callback.
                rv.setRewardAdInteractionListener(new RewardAdListener(this, rv));
                rv.setDownloadListener(new DownloadListenerAdapter(this));
                rv.showRewardVideoAd(activity);
            }
        }
    }

    public final void removeCloseViews() {
        // 移除关闭弹窗
        Dialog cd = closeDialog;
        // The dialog reference is cleared only when the dialog was still showing and has just been
        // dismissed.
        if (cd != null && cd.isShowing()) {
            cd.dismiss();
            closeDialog = null;
        }
        // 移除浮层
        View cv = closeView;
        // The overlay is removed and forgotten only when its parent is a ViewGroup; a detached
        // closeView stays referenced.
        if (cv != null) {
            ViewParent parent = cv.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(closeView);
                closeView = null;
            }
        }
    }

    public static void showCloseDialog(final RewardVideoAdapter adspo, final Activity activity) {
        // rewardReminder chooses between the two close messages; the dialog is stored on the
        // adapter before show so removeCloseViews can dismiss it later.
        int msg_id = adspo.rewardReminder ? R.string.reward_close_reward : R.string.reward_close;
        RewardCloseDialog rcd = new RewardCloseDialog(activity, activity.getString(msg_id));
        adspo.closeDialog = rcd;
        rcd.listener = new RewardCloseListener(adspo, activity);
        rcd.show();

    }
}
