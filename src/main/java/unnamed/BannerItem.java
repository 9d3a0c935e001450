package unnamed;

/**
 * An ad row of the result page: showType 1 sits on top of the cards, 2 below them.
 */
public class BannerItem extends InfoFlowItem {
    public final int showType;
    public final AdData ad;

    public BannerItem(int showType, AdData ad) {
        super(TYPE_BANNER);
        this.showType = showType;
        this.ad = ad;
    }

    @Override
    public void release() {
        ad.destroy();
    }
}
