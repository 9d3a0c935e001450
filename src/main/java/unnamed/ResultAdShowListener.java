package unnamed;

import com.talrobex.battery.business.result.BaseResultAnimActivity;

/**
 * The banner of the finish animation: notes on the page that its ad is on screen.
 */
public class ResultAdShowListener extends AdListener {
    public final BaseResultAnimActivity activity;

    public ResultAdShowListener(BaseResultAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown(AdData adData) {
        activity.adLoaded = true;
    }
}
