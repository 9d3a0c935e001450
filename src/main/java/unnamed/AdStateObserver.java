package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.talrobex.battery.home.MainActivity;

/**
 * Shows or hides the main page's ad icon as AdStateHolder changes.
 */
public class AdStateObserver implements Observer<Boolean> {
    public final MainActivity activity;

    public AdStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean show) {
        if (activity.adIconView != null) {
            activity.adIconView.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
        }
    }
}
