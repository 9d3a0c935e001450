package unnamed;

import androidx.annotation.NonNull;

import com.talrobex.function.mm.ui.BaseGeneralPopAdActivity;

public class PopAdCloseListener extends AdListener {
    public final BaseGeneralPopAdActivity activity;

    public PopAdCloseListener(BaseGeneralPopAdActivity baseGeneralPopAdActivity) {
        this.activity = baseGeneralPopAdActivity;
    }

    @Override
    public void onAdClosed(@NonNull AdData adData) {
        BaseGeneralPopAdActivity.postGroupRefresh(activity);
    }
}
