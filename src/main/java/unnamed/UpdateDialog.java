/*
 * Update prompt dialog that shows the new version name, the change log and the promotion items
 * from UpgradeInfo. The left button gets UpdateDialogDismissClickListener, and the download button
 * gets DownloadDialogClickListener. Cancel and key events go to their own listeners.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talrobex.function.R;

/**
 * Description:升级浮层dialog
 */
public class UpdateDialog extends BaseDialog {
    public static final int leftButtonId = R.id.btn_left;
    public static final int rightButtonId = R.id.btn_right;
    public TextView messageText;
    public TextView titleText;
    public Button leftButton;
    public Button rightButton;
    public TextView versionText;
    public ListView promotionList;
    public DialogCallback callback;

    public UpdateDialog(final Context context, UpgradeInfo updateInfo) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_normal_with_title_with_scrollview);
        versionText = (TextView) findViewById(R.id.version);
        promotionList = (ListView) findViewById(R.id.promoption);
        messageText = (TextView) findViewById(R.id.dialog_factory_msg);
        leftButton = (Button) findViewById(leftButtonId);
        rightButton = (Button) findViewById(rightButtonId);
        titleText = (TextView) findViewById(R.id.dialog_factory_title);
        titleText.setText(R.string.dialog_title_update);

        // dialog_title_version is a format string that receives the version name.
        String s = String.format(context.getString(R.string.dialog_title_version), updateInfo.versionName);

        versionText.setVisibility(View.VISIBLE);
        versionText.setText(s);

        // Each change log line is followed by a newline, so ["Fix A", "Fix B"] becomes "Fix A\nFix
        // B\n", and an empty list gives an empty message.
        String str = "";
        for (int i = 0; i < updateInfo.changeLogs.size(); i++) {
            str += updateInfo.changeLogs.get(i) + "\n";
        }

        messageText.setVisibility(View.VISIBLE);
        messageText.setText(str);

        leftButton.setOnClickListener(new UpdateDialogDismissClickListener(this));
        leftButton.setText(R.string.talk_about_it_next_time);

        // If both id constants named the same button, that button would take the download label
        // and listener, the later setOnClickListener replacing the earlier one. With distinct ids,
        // the right button holds them.
        if (rightButtonId == leftButtonId) {
            leftButton.setText(R.string.dialog_btn_right);
        } else {
            rightButton.setText(R.string.dialog_btn_right);
        }

        DownloadDialogClickListener downloadListener = new DownloadDialogClickListener(this, updateInfo);

        if (rightButtonId == leftButtonId) {
            leftButton.setOnClickListener(downloadListener);
        } else {
            rightButton.setOnClickListener(downloadListener);
        }
        setOnCancelListener(new DismissOnCancelListener(this));
        setOnKeyListener(new BackKeyDialogListener(this));
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
        UpdatePromotionHelper.bindPromotions(promotionList, updateInfo.promotionItems);
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    public interface DialogCallback {
    }
}
