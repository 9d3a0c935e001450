/*
 * Touch handler that resets the host's URL input and consumes the touch while that input has
 * focus, and otherwise lets the event pass on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class FocusTouchListener implements View.OnTouchListener{

    public final WebTitleBar host;

    public FocusTouchListener(WebTitleBar host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (host.urlInput.hasFocus()) {
            host.resetInput();
            return true;
        }
        return false;
    }
}
