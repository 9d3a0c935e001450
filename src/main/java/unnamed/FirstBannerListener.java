package unnamed;

/**
 * The first banner slot of the result page: a loaded ad goes into the list above the cards.
 */
public class FirstBannerListener implements AdLoadListener {
    public final ResultAdCoordinator coordinator;

    public FirstBannerListener(ResultAdCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void onSuccess(AdData adData) {
        if (adData instanceof InfoFlowAd) {
            coordinator.loadFailed = false;
            ResultAdCoordinator.showInfoFlowAd(coordinator, 1, (InfoFlowAd) adData);
        } else if (adData instanceof BaseAdView) {
            coordinator.loadFailed = false;
            ResultAdCoordinator.showAdView(coordinator, 1, (BaseAdView) adData);
        } else {
            coordinator.loadFailed = true;
        }
    }

    @Override
    public void onError(int code, String message) {
        coordinator.loadFailed = true;
    }
}
