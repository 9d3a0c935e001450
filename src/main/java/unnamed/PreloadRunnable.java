/*
 * Fetches the second preloaded ad for a request and stores it on the task; if one exists, it
 * counts as an opened ad and is shown over the current top activity, and a null ad ends the run
 * after only a log line.
 */
package unnamed;

// 读取第二个预加载广告并展示
public final class PreloadRunnable implements Runnable {
    public final void run() {
        CleanProcessAdLoader task = this.task;
        AdData request = this.request;
        task.secondAd = task.loader.getSecondPreloadAd(request);
        Logger2.log("CleanProcessAd", task.pos + ": 获取预加载广告2：" + task.secondAd);
        if (task.secondAd == null) {
            return;
        }
        task.openAdCount++;
        // The loader's activity is refreshed just before showAd, so the ad attaches to whatever
        // activity is on top when this task runs.
        task.loader.activity = GeneralAdUtilsKt.getTopActivity();
        task.loader.showAd(task.secondAd);
    }

    public PreloadRunnable(CleanProcessAdLoader task, AdData request) {
        this.task = task;
        this.request = request;
    }

    public final CleanProcessAdLoader task;
    public final AdData request;
}
