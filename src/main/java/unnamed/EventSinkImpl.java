package unnamed;

/**
 * Records events: each goes to the log (tag "event"), to Umeng (UmengEventTracker) and is counted
 * per day in the "event_stats" prefs file under "yyyy-MM-dd|category|action".
 */
public class EventSinkImpl implements EventSink {

    private final EventTracker tracker = new UmengEventTracker(new StatisticsHelper.InitTask());

    @Override
    public void onEvent(String category, String action) {
        Logger2.info("event", category, action);
        if (AppUtils2.appContext == null) {
            return;
        }
        tracker.track(new StatisticsReporter(category, action));
        String key = AppUtils2.formatDate(new java.util.Date()) + "|" + category + "|" + action;
        synchronized (this) {
            PrefsUtil.putInt(key, PrefsUtil.getIntFrom(key, 0, "event_stats") + 1, "event_stats");
        }
    }
}
