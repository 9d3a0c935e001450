/*
 * Dialog that asks for a battery capacity, accepts an integer from 1 to 99999 and saves it in the
 * "batteryMonitor" preferences as a decimal string. The tip text comes from tipResId, which is
 * read in onCreate and falls back to a default message when still zero, so callers set it before
 * the dialog is created. After a valid save the optional confirmListener runs and the dialog
 * closes; an invalid entry shows a toast and keeps the dialog open.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrobex.function.R;

public class BatteryCapacityDialog extends BaseDialog {
    public EditText inputText;
    public int tipResId;
    public View.OnClickListener confirmListener;
    public BatteryCapacityDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_battery_capacity);
        // Taps outside do nothing; only cancel or a valid confirm close the dialog.
        setCanceledOnTouchOutside(false);

        TextView txtTip = (TextView) findViewById(R.id.dialogInputBatteryCap_txtTip);
        inputText = (EditText) findViewById(R.id.dialogInputBatteryCap_et_input);

        if (tipResId == 0) {
            tipResId = R.string.battery_no_capacity_tip;
        }
        txtTip.setText(tipResId);
        findViewById(R.id.dialogInputBatteryCap_txtCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.dialogInputBatteryCap_txtConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // -1 marks "no valid value"; a parse error, zero, a negative number or anything
                // above 99999 all leave it at -1.
                int result = -1;
                // 输入有效性校验
                if (inputText.getEditableText() != null) {
                    try {
                        Integer x = Integer.valueOf(inputText.getEditableText().toString());
                        if (x > 0 && x <= 99999) {
                            result = x;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if(-1 == result) {
                    AppUtils2.showToast(R.string.battery_capacity_inputError);
                } else {
                    SharedPreferences sp = PrefsUtil.getPreferences("batteryMonitor");
                    SharedPreferences.Editor editor = sp.edit();
                    // Stored as the text of a double, so an entry of 3000 is saved as "3000.0".
                    editor.putString("sp_user_self_record_capacity", String.valueOf((double) result));
                    editor.apply();
                    if (confirmListener != null) {
                        // The listener gets null instead of a view, so it must not rely on its
                        // argument.
                        confirmListener.onClick(null);
                    }
                    cancel();
                }
            }
        });
    }
}
