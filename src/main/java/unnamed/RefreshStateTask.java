package unnamed;

/**
 * Runs the app-state refresher off the main thread at start; nothing happens while none is set.
 */
public final class RefreshStateTask implements Runnable {
    public final AppState.Refresher refresher;

    public RefreshStateTask(AppState.Refresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        if (refresher != null) {
            refresher.refresh();
        }
    }
}
