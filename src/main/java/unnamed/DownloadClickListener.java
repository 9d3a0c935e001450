package unnamed;

import android.view.View;

import com.talrobex.battery.home.page.AppPromotionAcivity;

/** The promotion page's download button. */
public class DownloadClickListener implements View.OnClickListener {
    public final AppPromotionAcivity activity;

    public DownloadClickListener(AppPromotionAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        AppPromotionAcivity.onDownloadClick(activity);
    }
}
