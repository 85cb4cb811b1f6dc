/*
 * Screen that shows the page at SketchResources.blogUrl in a WebView. JavaScript is enabled and
 * allowed to open windows automatically, and WebViewClientImpl is set as the view's client before
 * the page loads.
 */
package jalvelia.pencilsketch.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.SketchResources;

public class WebviewActivity extends AppCompatActivity {

    private WebView webView;


    /**
     * Back always closes the screen instead of stepping back through the page's history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.loadUrl(SketchResources.blogUrl);


    }
}
