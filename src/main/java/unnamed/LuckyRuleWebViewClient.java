/*
 * WebView client for the lucky-money rule page that drives the activity's hint view through the
 * hasError flag it shares with that activity. Errors set the flag and show a network-error hint; a
 * finished page hides the hint only while no error is recorded. Nothing here resets the flag, so
 * once it is set the error hint stays for later pages too.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrobex.ad.lucky.BaseLuckyMoneyRuleActivity;
import com.talrobex.framework.view.HintView;

public class LuckyRuleWebViewClient extends WebViewClient {

    public final BaseLuckyMoneyRuleActivity activity;
    public LuckyRuleWebViewClient(BaseLuckyMoneyRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger2.debug("RuleActivity", "onPageFinished " + url);
        // onPageFinished also fires after a failed load, so this check keeps the error hint from
        // being hidden.
        if (!activity.hasError) {
            activity.hintView.showState(HintView.State.HINDDEN, "", "");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger2.log("RuleActivity", "onReceivedError", errorCode, description, failingUrl);
        activity.hasError = true;
        activity.hintView.showState(HintView.State.NETWORK_ERROR, "", "");
        // stopLoading and clearView sit in separate try blocks, so a failure in one still lets the
        // other run.
        try {
            view.stopLoading();
        } catch (Exception ignore) {
        }
        try {
            view.clearView();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base WebViewClient cancels the request. hasError is set here, so a later
        // onPageFinished keeps this error hint visible.
        super.onReceivedSslError(view, handler, error);
        Logger2.log("RuleActivity", "onReceivedSslError");
        activity.hasError = true;
        activity.hintView.showState(HintView.State.NETWORK_ERROR, "", "");
    }
}
