package unnamed;

// 广告展示超时：没有广告展示出来时结束等待
public final class AdTimeoutRunnable implements Runnable {
    /**
     * Removed by the loader as soon as an ad is shown; if it still runs and nothing is on screen,
     * the page is told to go on.
     */
    public final void run() {
        CleanProcessAdLoader task = this.task;
        if (task.shown) {
            return;
        }
        Logger2.log("CleanProcessAd", task.pos + ": 广告展示超时");
        task.openAdCount = 0;
        task.finishListener.onCleanAdFinished();
    }

    public AdTimeoutRunnable(CleanProcessAdLoader task) {
        this.task = task;
    }

    public final CleanProcessAdLoader task;
}
