/*
 * Key listener for the URL field of a WebTitleBar: Enter or Search loads the typed address after
 * passing it through WebTitleBar.normalizeUrl, hides the soft keyboard and leaves editing mode.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

public class SearchKeyListener implements View.OnKeyListener {
    /**
     * Create the searchKey handler
     *
     * @param owner
     *            the instance of WebTitleBar.
     */
    public SearchKeyListener(WebTitleBar owner) {
        this.owner = owner;
    }

    public final WebTitleBar owner;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        try {
            // Only key-down is handled, so each press acts once and the key-up passes through
            // untouched.
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
                WebView webView = owner.webView;
                if (webView != null) {
                    webView.loadUrl(WebTitleBar.normalizeUrl(owner, owner.urlInput.getText().toString()));
                }
                InputMethodManager imm;
                View localView = owner.urlInput;
                Context localContext = owner.context;
                // The keyboard is hidden only when a context and the input view exist and the
                // input method is active; failures here are swallowed, so editing still ends.
                if ((localContext != null) && (localView != null)) {
                    try {
                        imm = (InputMethodManager) localContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null && imm.isActive()) {
                            imm.hideSoftInputFromWindow(localView.getWindowToken(),
                                    0);
                        }
                    } catch (Exception ignored) {
                    }
                }
                owner.editing = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Always returns false, so the event is not consumed and other handlers still receive it.
        return false;
    }
}
