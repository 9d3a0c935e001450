package unnamed;

import android.content.DialogInterface;

import com.ralrobex.sdk.repeat.BaseRepeatUIActivity;

public class RepeatDialogCancelListener implements DialogInterface.OnCancelListener {
    public final BaseRepeatUIActivity activity;

    public RepeatDialogCancelListener(BaseRepeatUIActivity baseRepeatUIActivity) {
        this.activity = baseRepeatUIActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
