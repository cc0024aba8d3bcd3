/*
 * Keeps navigation inside this web view: a URL with mainPage.html anywhere in it closes the
 * activity, others load here, and true tells the WebView it was handled.
 */
package com.jh.PassengerCarCarNet.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GoodOwnerWebViewClient extends WebViewClient {
    final GoodOwnerActivity activity;
    GoodOwnerWebViewClient(GoodOwnerActivity _target) {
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
