/*
 * Shows download state on a dialog's progress button and refreshes it once a second.
 * startProgressTimer starts a Timer that posts message 67 to ProgressHandler. The handler reads
 * the app's stored download status and progress from SharedPreferences and sets the button's label
 * and background. dismiss closes the dialog, stops the timer, drops queued refreshes and
 * unregisters from DialogTracker. Pausing an activity triggers dismiss while the dialog is
 * showing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lx.sdk.R;
import com.lx.sdk.a.mc.LXProgressButton;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 下载进度控制类 
 */
public class DownloadDialogController implements ActivityLifecycleListener {
    /**
     * Cleared by dismiss; the handler skips every refresh while this is null.
     */
    public Context context;
    
    /**
     * Non-null means the dialog is up; dismiss does nothing while it is null.
     */
    public Dialog dialog;
    
    /**
     * Supplies the id used for the preference keys and the clickUrl used for install checks.
     */
    public AdInfo2 appInfo;
    
    /**
     * The timer and task are replaced together by startProgressTimer and cancelled together by
     * dismiss.
     */
    public Timer timer;
    
    public TimerTask timerTask;
    
    /**
     * Read by the timer task on each tick; once it is null, ticks post nothing.
     */
    public ProgressHandler handler;
    
    public LXProgressButton progressButton;
    
    /**
     * Every step runs only when a dialog exists, so a second call finds dialog null and is a
     * no-op.
     */
    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
            this.context = null;
            
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
            
            if (this.timerTask != null) {
                this.timerTask.cancel();
                this.timerTask = null;
            }
            
            if (this.handler != null) {
                // Drops refresh messages already queued, so none of them redraws the button after
                // teardown.
                this.handler.removeMessages(67);
                this.handler = null;
            }
            
            // Removing this controller from the tracker's listeners stops later activity
            // callbacks. Any error from the removal is ignored.
            DialogTracker tracker = DialogTracker.Holder.INSTANCE;
            try {
                tracker.listeners.remove(this);
            } catch (Throwable e) {
            }
        }
    }
    
    
    /**
     * Turns each refresh message into a button update. It holds the controller through a
     * WeakReference, so a queued message does not keep the controller reachable.
     */
    public static final class ProgressHandler extends Handler {
        public final WeakReference<DownloadDialogController> ownerRef;
        
        public ProgressHandler(DownloadDialogController controller) {
            this.ownerRef = new WeakReference<DownloadDialogController>(controller);
        }
        
        @Override
        public void handleMessage(Message msg) {
            
            WeakReference<DownloadDialogController> ref = this.ownerRef;
            if (ref == null) {
                return;
            }
            
            DownloadDialogController controller = ref.get();
            if (controller == null) {
                return;
            }
            
            // Messages are ignored after dismiss has cleared context, when no app info is set, or
            // when what is anything but 67.
            if (controller.appInfo != null && 
                controller.context != null && 
                msg.what == 67) {
                
                // 获取SharedPreferences中存储的当前应用下载状态
                SharedPreferences prefs = controller.context.getSharedPreferences(
                    AppUtils.getPrefsName(), 
                    Context.MODE_MULTI_PROCESS
                );
                
                // The status is stored per app under the key id + "_dls". A missing key reads as
                // 0, which gives the download label.
                int status = prefs.getInt(controller.appInfo.id + "_dls", 0);
                
               // 根据状态显示不同的按钮UI
                switch (status) {
                    // Statuses 0 and 0x10 both set the download label with the start background;
                    // 0x20 sets the continue label.
                    case 0x00000000:
                        if (controller.progressButton != null) {
                            controller.progressButton.builder.text = "下载";
                            controller.progressButton.builder.progressDrawableId = R.drawable.lx_m_b_dl_s_bg;
                        }
                        break;
                        
                    case 0x00000020:
                        if (controller.progressButton != null) {
                            controller.progressButton.builder.text = "继续";
                            controller.progressButton.builder.progressDrawableId = R.drawable.lx_m_b_dl_s_bg;
                        }
                        break;
                        
                    case 0x00000010:
                        if (controller.progressButton != null) {
                            controller.progressButton.builder.text = "下载";
                            controller.progressButton.builder.progressDrawableId = R.drawable.lx_m_b_dl_s_bg;
                        }
                        break;
                        
                    // If the app is installed the label becomes launch and the background is left
                    // as it was. If an APK path exists the label becomes install with the end
                    // background. Otherwise the label falls back to download.
                    case 0x00000001:
                        if (AppUtils2.isAppInstalled(controller.appInfo.clickUrl)) {
                            if (controller.progressButton != null) {
                                controller.progressButton.builder.text = "启动";
                            }
                        } else if (!TextUtils.isEmpty(AppUtils.getApkPath(controller.context, controller.appInfo.clickUrl))) {
                            if (controller.progressButton != null) {
                                controller.progressButton.builder.text = "安装";
                                controller.progressButton.builder.progressDrawableId = R.drawable.lx_m_b_dl_e_bg;
                            }
                        } else if (controller.progressButton != null) {
                            controller.progressButton.builder.text = "下载";
                            controller.progressButton.builder.progressDrawableId = R.drawable.lx_m_b_dl_s_bg;
                        }
                        break;
                        
                    // Unlike status 1, an installed app here shows install rather than launch, the
                    // same as when an APK path is found.
                    case 0x00000008:
                        if (AppUtils2.isAppInstalled(controller.appInfo.clickUrl)) {
                            if (controller.progressButton != null) {
                                controller.progressButton.builder.text = "安装";
                                controller.progressButton.builder.progressDrawableId = R.drawable.lx_m_b_dl_e_bg;
                            }
                        } else if (!TextUtils.isEmpty(AppUtils.getApkPath(controller.context, controller.appInfo.clickUrl))) {
                            if (controller.progressButton != null) {
                                controller.progressButton.builder.text = "安装";
                                controller.progressButton.builder.progressDrawableId = R.drawable.lx_m_b_dl_e_bg;
                            }
                        } else if (controller.progressButton != null) {
                            controller.progressButton.builder.text = "下载";
                            controller.progressButton.builder.progressDrawableId = R.drawable.lx_m_b_dl_s_bg;
                        }
                        break;
                        
                    case 0x00000004: // 下载进度更新
                        if (controller.progressButton != null) {
                            // The bar and the label come from the same stored value; for example,
                            // a stored 42 sets progress to 42 and the text to "42%".
                            int progress = AdInfo2.getStoredDp(controller.context, controller.appInfo.id);
                            controller.progressButton.builder.progress = progress;
                            controller.progressButton.builder.apply();
                        }
                        if (controller.progressButton != null) {
                            String progressText = AdInfo2.getStoredDp(controller.context, controller.appInfo.id) + "%";
                            controller.progressButton.builder.text = progressText;
                        }
                        break;
                        
                    // An unknown status returns without the final apply, so the button keeps
                    // whatever it showed last.
                    default:
                        return;
                }
                
                // Pushes the label and background chosen in the switch to the button once per
                // handled message.
                if (controller.progressButton != null) {
                    controller.progressButton.builder.apply();
                }
            }
        }
    }

    
    /**
     * 启动进度更新定时器
     */
    public void startProgressTimer() {
        // Cancels any earlier timer and task first, so only one refresh loop runs per controller.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        
        // New objects are needed because java.util.Timer throws IllegalStateException when asked
        // to schedule with a cancelled timer or task.
        if (this.timer == null) {
            this.timer = new Timer();
        }
        
        // The task posts message 67 at once and then every 1000 ms on the timer's own thread; the
        // handler does the UI work.
        if (this.timerTask == null) {
            this.timerTask = new TimerTask() {
                @Override
                public void run() {
                    ProgressHandler h = DownloadDialogController.this.handler;
                    if (h != null) {
                        h.sendEmptyMessage(67);
                    }
                }
            };
        }
        
       // 开始定时更新，每秒更新一次
        this.timer.schedule(this.timerTask, 0L, 1000L);
    }


    /**
     * Creation, start and resume need no action; only pause affects the dialog.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // 不需要处理
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // 不需要处理
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 不需要处理
    }

    /**
     * A pause of any activity closes a showing dialog, and through dismiss it also stops the timer
     * and unregisters this listener.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        // 当Activity暂停时，如果弹窗正在显示，则关闭弹窗
        if (this.dialog != null && this.dialog.isShowing()) {
            dismiss();
        }
    }
}
