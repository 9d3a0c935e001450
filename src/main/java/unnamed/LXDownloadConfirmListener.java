/*
 * Reacts to any dialog button the same way, because the which argument is ignored.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.lx.sdk.a.mc.LXActivity;
import com.lx.sdk.inf.DownloadService;

// Dialog click listener: hands the context to DownloadService and finishes the activity.
public class LXDownloadConfirmListener implements DialogInterface.OnClickListener {

    public final  LXActivity      activity;
    public final  Context context;

    public LXDownloadConfirmListener(LXActivity activity, Context context) {
        this.activity      =      activity;
        this.context       =       context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs before finish(), while the activity is still open.
        DownloadService.flushPending(context);
        activity.finish();
    }
}
