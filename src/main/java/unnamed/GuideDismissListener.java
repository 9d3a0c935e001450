package unnamed;

import android.content.DialogInterface;

/**
 * Ends a WeChat guide: stores when it ended, and from then on the remote limits decide whether
 * it comes back.
 */
public class GuideDismissListener implements DialogInterface.OnDismissListener {
    public final WxGuideItem item;

    public GuideDismissListener(WxGuideItem item) {
        this.item = item;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PrefsUtil.putLong("sp_key_guide_wx_finish", System.currentTimeMillis(), null);
        PrefsUtil.putBoolean("sp_key_guide_need_wx", false, null);
    }
}
