package unnamed;

/** One row of the recommended-apps list. */
public class NecessaryItem {
    public final AdItem app;
    /** The row's exposure was reported. */
    public boolean exposed;

    public NecessaryItem(AdItem app) {
        this.app = app;
    }
}
