package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;

/**
 * Reads the use sessions from the usage-stats events (screen interactive / non-interactive).
 */
public class UsageTrackerImpl implements UsageTracker {
    public final Session session;

    public UsageTrackerImpl(UsageStatsManager manager, long since) {
        session = new Session(manager, since);
    }

    /** The sessions since a start time; each question reads the events again. */
    public static class Session {
        public final UsageStatsManager manager;
        public final long since;

        public Session(UsageStatsManager manager, long since) {
            this.manager = manager;
            this.since = since;
        }

        /** When the phone was last in use: the last screen-off event, or now while the screen is on; 0 without events. */
        public long getLastTime() {
            long now = System.currentTimeMillis();
            long last = 0;
            boolean on = false;
            UsageEvents events = manager.queryEvents(since, now);
            UsageEvents.Event event = new UsageEvents.Event();
            while (events != null && events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.SCREEN_INTERACTIVE) {
                    on = true;
                } else if (event.getEventType() == UsageEvents.Event.SCREEN_NON_INTERACTIVE) {
                    on = false;
                    last = event.getTimeStamp();
                }
            }
            return on ? now : last;
        }
    }
}
