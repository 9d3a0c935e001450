package unnamed;

/**
 * Loads the boost's white list off the main thread.
 */
public class WhiteListLoadTask implements Runnable {
    public final WhiteListLoader loader;
    public final String[] packages;

    public WhiteListLoadTask(WhiteListLoader loader, String[] packages) {
        this.loader = loader;
        this.packages = packages;
    }

    @Override
    public void run() {
        WhiteListStore.loadWhiteList(packages);
    }
}
