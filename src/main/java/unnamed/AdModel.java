package unnamed;

/**
 * An ad answering a load request; the base of the ads that stay on their page.
 */
public abstract class AdModel extends AdData {
    public AdModel(AdLoader params) {
        super(params);
    }
}
