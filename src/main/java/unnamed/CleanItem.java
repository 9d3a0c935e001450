package unnamed;

/**
 * A row of a multi-type list (BaseMultiItemQuickAdapter): its view type picks the row layout.
 */
public interface CleanItem {
    int getItemType();
}
