package unnamed;

public class IndexTracker {
    /**
     * Starts at -1, before any index is set.
     */
    public int index = -1;
    public int count;

    public interface IndexListener {
        void onIndexSelected(int index);

        void onIndexDeselected(int index);
    }
}
