package unnamed;

import android.view.View;

/**
 * Action button of the web title bar: while the address is being edited it opens the typed
 * address, otherwise it reloads the page.
 */
public class ActionClickListener implements View.OnClickListener {
    public final WebTitleBar titleBar;

    public ActionClickListener(WebTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.webView == null) {
            return;
        }
        if (titleBar.editing) {
            titleBar.webView.loadUrl(WebTitleBar.normalizeUrl(titleBar, titleBar.urlInput.getText().toString()));
            titleBar.resetInput();
            titleBar.editing = false;
        } else {
            titleBar.webView.reload();
        }
    }
}
