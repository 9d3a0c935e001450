/*
 * Ad load callback that records in the coordinator whether loading failed. On success, it passes
 * info-flow ads or ad views to the matching coordinator display method.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ResultHandler implements AdLoadListener {
    public final ResultAdCoordinator state;

    public ResultHandler(ResultAdCoordinator resultAdCoordinator) {
        this.state = resultAdCoordinator;
    }

    @Override
    public void onError(int code, String message) {
        this.state.loadFailed = true;
    }

    @Override
    public void onSuccess(@NonNull AdData adData) {
        if (adData instanceof InfoFlowAd) {
            this.state.loadFailed = false;
            ResultAdCoordinator.showInfoFlowAd(this.state, 2, (InfoFlowAd) adData);
        } else if (adData instanceof BaseAdView) {
            this.state.loadFailed = false;
            ResultAdCoordinator.showAdView(this.state, 2, (BaseAdView) adData);
        } else {
            this.state.loadFailed = true;
        }
    }
}
