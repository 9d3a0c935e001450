package unnamed;

/**
 * The "see more" row closing the collapsed app list (view type 12).
 */
public class PowerUseMoreItem extends AbstractPlatformWrapper {

    @Override
    public int getItemType() {
        return 12;
    }
}
