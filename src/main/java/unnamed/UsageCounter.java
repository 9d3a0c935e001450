package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;

/**
 * How often the phone was turned on since a start time: usedCount finished sessions, extraCount 1
 * while a session is still open.
 */
public class UsageCounter {
    public final UsageStatsManager manager;
    public long usedCount;
    public long extraCount;

    public UsageCounter(UsageStatsManager manager) {
        this.manager = manager;
    }

    /** Counts again from since. */
    public void update(long since) {
        long used = 0;
        boolean on = false;
        UsageEvents events = manager.queryEvents(since, System.currentTimeMillis());
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.SCREEN_INTERACTIVE) {
                on = true;
            } else if (event.getEventType() == UsageEvents.Event.SCREEN_NON_INTERACTIVE && on) {
                on = false;
                used++;
            }
        }
        usedCount = used;
        extraCount = on ? 1 : 0;
    }
}
