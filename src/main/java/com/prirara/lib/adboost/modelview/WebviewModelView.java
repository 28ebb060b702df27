/*
 * Shows the URL extra in a WebView with JavaScript on and the close button of magic_web.
 */
package com.prirara.lib.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirara.lib.R;
import com.prirara.lib.adboost.AdActivity;

/**
 * The in-app browser: opens the URL extra and keeps its links inside; back goes back a page.
 */
public class WebviewModelView extends BaseModelView {

    private WebView webView;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        String url = activity.getIntent().getStringExtra(AdActivity.URL);
        // Without a URL the screen finishes at once and webView stays null, which the back and
        // destroy handlers check.
        if (TextUtils.isEmpty(url)) {
            activity.finish();
            return;
        }
        webView = content(R.layout.magic_web).findViewById(R.id.magic_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load in this view rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onBackPressed() {
        // Back goes through page history first; only on the first page does it close the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Destroying the WebView frees it, since the screen keeps no other use for it.
        if (webView != null) webView.destroy();
    }
}
