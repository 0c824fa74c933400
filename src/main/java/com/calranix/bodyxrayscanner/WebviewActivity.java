/*
 * Shows the privacy policy page in a WebView with JavaScript enabled. On Lollipop and later it
 * also tints the status bar. The custom client returns false for every URL, so links tapped on the
 * page load inside this WebView and never go to an external browser.
 */
package com.calranix.bodyxrayscanner;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebviewActivity extends AppCompatActivity {

    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // color the status bar with the dark primary color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Without this flag the window does not draw the status bar background, and the colour
            // set next has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        webView = (WebView) findViewById(R.id.webView1);

        // The client is set before loadUrl so that navigations started from the first page already
        // go through it.
        webView.setWebViewClient(new InAppWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl("http://privacy.example/p/privacy-policy.html");

    }

    class InAppWebViewClient extends WebViewClient {
        private InAppWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // load all URLs in the WebView
            return false;
        }

    }

}
