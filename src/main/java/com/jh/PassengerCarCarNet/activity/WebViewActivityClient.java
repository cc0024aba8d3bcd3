/*
 * WebViewClient for WebViewActivity that logs each key event and lets the WebView handle key
 * events and URL loads itself.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.Logger;

class WebViewActivityClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewActivityClient(final WebViewActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideKeyEvent(final WebView webView, final KeyEvent keyEvent) {
        Logger.debug("devuser", "event=" + keyEvent);
        return false;
    }

    public boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        // Returning false lets this WebView load the URL itself instead of handing it to another
        // app.
        return false;
    }
}
