package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;

/**
 * The install dialog for a downloaded update. "Install" opens the system installer; "Ignore"
 * stores the share code, so this update is not offered again.
 */
public class FlowSource extends Dialog {
    /** The one dialog shared by the main screen; dropped when the app exits. */
    public static FlowSource instance;

    public final FlowHandler flow;

    public FlowSource(Activity activity, FlowHandler flow) {
        super(activity, R.style.StartDialog);
        this.flow = flow;
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_update_desc)).setText(flow.description);
        findViewById(R.id.btn_update_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppUtils2.installApk(FlowSource.this.flow.apkPath);
            }
        });
        findViewById(R.id.tv_update_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PrefsUtil.putString("share_igorn_code", FlowSource.this.flow.shareCode, null);
            }
        });
    }

    /** Shows the dialog once per download: the flow is no longer pending afterwards. */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        super.show();
        flow.pending = false;
        flow.save();
    }
}
