package unnamed;

import android.os.SystemClock;

/**
 * Runtime facts of this process, fixed when the application attaches.
 */
public final class AppRuntime {

    /** SystemClock.elapsedRealtime() when the process started its application. */
    public final long startElapsed = SystemClock.elapsedRealtime();
}
