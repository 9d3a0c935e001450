package unnamed;

import android.content.Intent;

import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.business.clean.MessageBoxOpenActivity;
import com.talrobex.battery.business.clean.TrashCleanActivity;
import com.talrobex.battery.business.clean.WxCleanActivity;
import com.talrobex.battery.home.MainActivity;

/**
 * The main screen's answer to the exit dialog: open the offered feature, or leave the app.
 */
public class ExitDialogListener implements ExitDialog.Listener {
    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(ExitDialog dialog, int showType) {
        Intent intent;
        switch (showType) {
            case 1:
                intent = TrashCleanActivity.newIntent();
                break;
            case 2:
                intent = MemoryBoostActivity.createIntent();
                break;
            case 3:
                intent = CoolingDownActivity.createIntent();
                break;
            case 4:
                intent = MessageBoxOpenActivity.newIntent();
                break;
            case 5:
                intent = WxCleanActivity.newIntent();
                break;
            default:
                return;
        }
        Analytics.getInstance().onEvent("quit", "dialog_action_" + showType);
        activity.startActivity(intent);
    }

    @Override
    public void onQuit(ExitDialog dialog) {
        Analytics.getInstance().onEvent("quit", "dialog_quit_" + dialog.showType);
        AppStatusTracker.getInstance().finishAllActivities();
        activity.finish();
    }
}
