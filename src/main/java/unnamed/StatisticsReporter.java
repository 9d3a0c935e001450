package unnamed;

import java.util.Map;

/**
 * One analytics event: its type (tag) and action. Subclasses put their own "ex_ary[...]" params in
 * addExtraParams; the base event carries none.
 */
public class StatisticsReporter {
    public final String type;
    public final String action;
    /** Whether the event is reported even when only part of the log is switched on. */
    public final boolean reportAllLog;

    public StatisticsReporter(String type, String action) {
        this(type, action, false);
    }

    public StatisticsReporter(String type, String action, boolean reportAllLog) {
        this.type = type;
        this.action = action;
        this.reportAllLog = reportAllLog;
    }

    public void addExtraParams(Map<String, String> map) {
    }
}
