package unnamed;

/**
 * A section title row of the power-use list (view type 10).
 */
public class PowerUseHeaderItem extends AbstractPlatformWrapper {
    public String title;

    public PowerUseHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 10;
    }
}
