package unnamed;

import android.view.View;

/**
 * Clear button of the web title bar: empties the address field.
 */
public class ClearClickListener implements View.OnClickListener {
    public final WebTitleBar titleBar;

    public ClearClickListener(WebTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        titleBar.urlInput.setText("");
    }
}
