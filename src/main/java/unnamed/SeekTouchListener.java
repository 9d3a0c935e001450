package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lx.sdk.mdi.c.IMediaController;

/**
 * Touch listener of a controller's seek bar. A reward video may not be skipped ahead, so the bar
 * takes no touches.
 */
public class SeekTouchListener implements View.OnTouchListener {
    public final IMediaController controller;

    public SeekTouchListener(IMediaController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
