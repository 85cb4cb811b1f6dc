/*
 * Keeps web pages inside the activity's WebView, sends links with other schemes to outside apps,
 * and shows a toast when a page fails to load.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebViewClientImpl extends WebViewClient {
    final WebviewActivity activity;

    WebViewClientImpl(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The raw error text is shown to the user.
        Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The check is case-sensitive: lowercase http and https links return false so the WebView
        // loads them itself, while a link such as HTTPS: or mailto: falls through.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        // non-web schemes are handed to other apps
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Returning true tells the WebView the URL was handled, so it does not load it.
        return true;
    }
}
