package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;

/**
 * The install dialog for a downloaded update: its change log, the apps offered with it, "install"
 * (UpgradeDeleteClickListener) and "ignore" (stores the share code, so this update is not offered
 * again).
 */
public class FlowSource extends BaseDialog {
    /** The one dialog shared by the main screen; dropped when it closes or the app exits. */
    public static FlowSource instance;

    public final UpgradeInfo flow;
    public final ListView listView;
    public boolean dialogShowing;
    /** Install was tapped. */
    public boolean confirmed;
    /** Closed by back or cancel rather than by a button. */
    public boolean cancelled;

    public FlowSource(Activity activity, UpgradeInfo flow) {
        super(activity, R.style.StartDialog);
        this.flow = flow;
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_update_desc)).setText(TextUtils.join("\n", flow.changeLogs));
        listView = findViewById(R.id.lv_update_promotions);
        UpdatePromotionHelper.bindPromotions(listView, flow.promotionItems);
        findViewById(R.id.btn_update_install).setOnClickListener(new UpgradeDeleteClickListener(this, flow));
        findViewById(R.id.tv_update_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsUtil.putString("share_igorn_code", FlowSource.this.flow.shareCode, null);
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogBackKeyListener(this, flow));
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled = true;
            }
        });
        setOnDismissListener(new UpdateFlowDismissListener(this, flow));
    }

    /** Shows the dialog once per download: the flow is no longer pending afterwards. */
    @Override
    public void show() {
        if (dialogShowing) {
            return;
        }
        super.show();
        dialogShowing = true;
        flow.pending = false;
        flow.save();
    }
}
