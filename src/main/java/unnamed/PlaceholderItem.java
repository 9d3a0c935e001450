package unnamed;

/**
 * The title row over the function cards of the result page.
 */
public class PlaceholderItem extends InfoFlowItem {
    public PlaceholderItem() {
        super(TYPE_TITLE);
    }
}
