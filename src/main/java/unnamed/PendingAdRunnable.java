package unnamed;

// 展示关闭后留下的第二个广告
public final class PendingAdRunnable implements Runnable {
    /**
     * Shows the loader's secondAd on the current top activity and counts it as open. Without a
     * second ad (destroyed meanwhile) the page is told to go on.
     */
    public final void run() {
        CleanProcessAdLoader task = this.task;
        if (task.loader == null) {
            return;
        }
        AdData ad = task.secondAd;
        if (ad == null) {
            task.finishListener.onCleanAdFinished();
            return;
        }
        task.secondAd = null;
        task.openAdCount++;
        task.loader.activity = GeneralAdUtilsKt.getTopActivity();
        task.loader.showAd(ad);
    }

    public PendingAdRunnable(CleanProcessAdLoader task) {
        this.task = task;
    }

    public final CleanProcessAdLoader task;
}
