package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;

/**
 * Asks for a permission: a tip text and a button that leads to its setting (the caller sets both).
 */
public class PermissionTipsDialog extends BaseDialog {
    public final TextView tipsText;
    public final TextView confirmButton;

    public PermissionTipsDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.battery_dialog_permission_tips);
        tipsText = findViewById(R.id.permission_tips_text);
        confirmButton = findViewById(R.id.permission_tips_confirm);
    }
}
