/*
 * Intercepts every link in the web view: a URL containing mainPage.html finishes the activity, any
 * other URL loads in the same view, and returning true skips default handling.
 */
package com.jh.PassengerCarCarNet.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GoodDriveWebViewClient extends WebViewClient {
    final GoodDriveActivity activity;
    GoodDriveWebViewClient(GoodDriveActivity _target) {
        activity = _target;
    }
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.contains("mainPage.html")) {
            activity.finish();
        } else {
            view.loadUrl(url);
        }
        return true;
    }
}
