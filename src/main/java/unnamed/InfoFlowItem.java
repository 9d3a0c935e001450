package unnamed;

/**
 * A row of the result page list. The item type picks the row layout of BaseInforFlowAdapter:
 * 4096 banner (MORE), 4097 title (TITLE), 4098 function card (FUNCTION).
 */
public abstract class InfoFlowItem implements CleanItem {
    public static final int TYPE_BANNER = 4096;
    public static final int TYPE_TITLE = 4097;
    public static final int TYPE_FUNCTION = 4098;

    public final int itemType;

    public InfoFlowItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /** Frees what the row holds when the page goes. */
    public void release() {
    }
}
