/*
 * WebView client that keeps web links inside the WebView and hands every other URL scheme to an
 * external app. It copies each started page's URL into the title bar's address field and lifts
 * network image blocking when a page finishes.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebViewClient extends WebViewClient {
    public Context context;
    public WebTitleBar listener;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself. That applies to null and to
        // anything beginning with http, which also covers https.
        if (url == null) return false;

        try {
            if (url.startsWith("http")) {
                return false;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed to start an activity from a Context that may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            boolean resolvable = false;
            try {
                resolvable = !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
            } catch (Exception e) {
            }
            // When no app can handle the scheme, the URL is dropped: returning true tells the
            // WebView not to load it, so the current page stays.
            if (!resolvable) {
                return true;
            }

            context.startActivity(intent);
            // For taobao and tmall schemes the WebView steps back to its previous history entry
            // after the app is launched.
            if (view != null && (url.startsWith("taobao") || url.startsWith("tmall"))) {
                view.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every non-http URL ends here, including those whose launch threw, so none of them load
        // in the WebView.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener != null && url != null) {
            listener.address = url;
        }

        if ("about:blank".equals(url)) return;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (view == null) return;
        // Switches network image loading back on once a page has loaded, lifting any block set
        // earlier on these settings.
        view.getSettings().setBlockNetworkImage(false);
    }

    public CustomWebViewClient(Context context, WebTitleBar titleListener) {
        this.context = context;
        listener = titleListener;
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        // The context must be an Activity here; the cast throws for any other context.
        AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
        builder.setMessage("证书颁发机构不受信任。");
        builder.setPositiveButton("继续浏览", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.proceed();
            }
        });
        builder.setNegativeButton("停止浏览", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
