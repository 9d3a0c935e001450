/*
 * Touch listener bound to a task activity that looks only at press and release events and returns
 * false for every event, so the view's own touch handling and click dispatch still run.
 */
package unnamed;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.talrobex.ad.lucky.BaseRedEnvelopeTaskActivity;

import java.util.Objects;

public class ActivityTouchListener implements View.OnTouchListener{

    public final BaseRedEnvelopeTaskActivity activity;

    public ActivityTouchListener(BaseRedEnvelopeTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // the touch point is built but not passed on; the event is never consumed
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            new Point((int) event.getX(), (int) event.getY());
            // Throws NullPointerException on a press if the listener was built with a null
            // activity.
            Objects.requireNonNull(this.activity);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            new Point((int) event.getX(), (int) event.getY());
            Objects.requireNonNull(this.activity);
        }
        return false;
    }

}
