package unnamed;

import androidx.annotation.NonNull;

/**
 * Sends one statistics event to an analytics service (UmengEventTracker: Umeng).
 */
public interface EventTracker {
    void track(@NonNull StatisticsReporter reporter);
}
