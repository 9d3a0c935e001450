package unnamed;

/**
 * Records events locally: each goes to the log (tag "event") and is counted per day in the
 * "event_stats" prefs file under "yyyy-MM-dd|category|action". Nothing is sent anywhere.
 */
public class EventSinkImpl implements EventSink {

    @Override
    public void onEvent(String category, String action) {
        Logger2.info("event", category, action);
        if (AppUtils2.appContext == null) {
            return;
        }
        String key = AppUtils2.formatDate(new java.util.Date()) + "|" + category + "|" + action;
        synchronized (this) {
            PrefsUtil.putInt(key, PrefsUtil.getIntFrom(key, 0, "event_stats") + 1, "event_stats");
        }
    }
}
