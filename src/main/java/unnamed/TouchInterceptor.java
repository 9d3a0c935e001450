package unnamed;

import android.view.MotionEvent;

/**
 * Callback interface for intercepting touch events.
 */
public interface TouchInterceptor {
    boolean shouldInterceptTouch(MotionEvent event);

    boolean shouldConsumeTouch(MotionEvent event);
}
