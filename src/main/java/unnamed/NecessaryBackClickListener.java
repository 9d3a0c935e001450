/*
 * Click handler that forwards every click to the held activity's onBackPressed, so a click runs
 * the activity's back handling.
 */
package unnamed;

import android.view.View;

import com.talrobex.function.necessary.BaseAppNecessaryActivity;

/**
 * 返回按钮点击监听器，点击时调用宿主 Activity 的 onBackPressed()
 */
public class NecessaryBackClickListener implements View.OnClickListener {

    /** 宿主 Activity 引用 */
    public final BaseAppNecessaryActivity activity;

    public NecessaryBackClickListener(BaseAppNecessaryActivity host) {
        this.activity = host;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
