package unnamed;

import android.view.View;

import com.talrobex.function.necessary.BaseAppNecessaryActivity;

public class NecessaryClickListener implements View.OnClickListener {
    public final BaseAppNecessaryActivity activity;

    public NecessaryClickListener(BaseAppNecessaryActivity baseAppNecessaryActivity) {
        this.activity = baseAppNecessaryActivity;
    }

    @Override
    public void onClick(View view) {
        // necessaryType is read at click time, so changes made after construction take effect.
        BaseAppNecessaryActivity baseAppNecessaryActivity = this.activity;
        baseAppNecessaryActivity.handleNecessary(baseAppNecessaryActivity.necessaryType);
    }
}
