/*
 * Starts URL editing when a touch lifts off the holder's URL field. The field gets focus, its text
 * is replaced by the holder's title and fully selected, the soft keyboard is requested, and the
 * holder's editing flag is set. The event is never consumed, so the EditText's own touch handling
 * still runs.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextTouchListener implements View.OnTouchListener {
    public final WebTitleBar holder;

    public EditTextTouchListener(WebTitleBar holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A holder whose URL field is null ignores all touches.
        if (holder.urlInput == null)
            return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Focusable-in-touch-mode is set first because requestFocus fails in touch mode for a
            // view without it.
            holder.urlInput.setFocusableInTouchMode(true);
            holder.urlInput.requestFocus();
            holder.urlInput.setText(holder.title);
            holder.urlInput.selectAll();
            showIme(holder.context, holder.urlInput);
            holder.editing = true;
        }
        return false;
    }


    private static void showIme(Context context, EditText editText) {
        if (context == null || editText == null)
            return;

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested only while the input method manager reports itself inactive.
        if (!imm.isActive()) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }
}
