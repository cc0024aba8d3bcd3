/*
 * Keeps navigation inside the drive-road WebView, and closes the activity when a URL containing
 * mainPage.html is requested.
 */
package com.jh.PassengerCarCarNet.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DriveRoadWebViewClient extends WebViewClient {
    private final DriveRoadActivity activity;

    DriveRoadWebViewClient(final DriveRoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("mainPage.html")) {
            activity.finish();
        } else {
            view.loadUrl(url);
        }

        // Returning true in both branches tells the WebView that this client handled the load.
        return true;
    }
}
