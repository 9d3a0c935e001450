/*
 * Whitelist prompt dialog that inflates its layout once and exposes its six views as public
 * fields; nothing here sets their text or listeners. Failures in show and dismiss are logged
 * rather than thrown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralrobex.sdk.R;

/**
 * 添加白名单提示弹框
 */
public class TrashWhitelistDialog extends Dialog {
    
    public TextView title;
    public TextView description;
    public CheckBox checkbox;
    public TextView checkboxDescription;
    public TextView inspectButton;
    public TextView closeButton;
    
    public static final int DEFAULT_VALUE = 0;
    
    public TrashWhitelistDialog(Context context) {
        super(context, R.style.dialog_clean_common);
        // The views below are looked up after setContentView; before it findViewById would return
        // null.
        setContentView(R.layout.trash_dialog_trash_whitelist);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        checkbox = findViewById(R.id.checkbox);
        checkboxDescription = findViewById(R.id.checkbox_description);
        inspectButton = findViewById(R.id.inspect);
        closeButton = findViewById(R.id.close);
        
    }
    
    @Override
    public void dismiss() {
        // Swallows exceptions, such as when the host window is already gone, so a late dismiss
        // does not crash.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TrashWhitelistDialog.class.getSimpleName(), "dismiss() ", e);
        }
    }
    
    @Override
    public void show() {
        // Same guard for show; a failed show only logs and leaves the dialog hidden.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TrashWhitelistDialog.class.getSimpleName(), "show() ", e);
        }
    }
}
