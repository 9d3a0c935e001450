package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.talrobex.battery.business.result.view.CustomNativeWebView;

/**
 * Keeps a drag that starts on the web view inside it, so the surrounding scroll layout doesn't take
 * it over; the touch itself still goes to the web view.
 */
public class WebViewTouchListener implements View.OnTouchListener {
    public final CustomNativeWebView webView;

    public WebViewTouchListener(CustomNativeWebView webView) {
        this.webView = webView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            parent.requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        return false;
    }
}
