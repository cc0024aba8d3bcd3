/*
 * Leaves the welcome screen, going to the login screen when AppPrefs says this is not the first
 * launch and to the contract screen otherwise. Either way the type extra (0 when absent) and the
 * url extra are copied from the welcome intent. The welcome activity then finishes, so back does
 * not return to it.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;

import app.util.AppPrefs;

class WelcomeRedirectTask implements Runnable {
    final WelcomeActivity activity;

    WelcomeRedirectTask(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!AppPrefs.getInstance(this.activity).isFirstTime()) {
            final Intent intent = new Intent(this.activity, LoginActivity.class);
            intent.putExtra("type", this.activity.getIntent().getIntExtra("type", 0));
            intent.putExtra("url", this.activity.getIntent().getStringExtra("url"));
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        else {
            final Intent intent2 = new Intent(this.activity, ContractActivity.class);
            intent2.putExtra("type", this.activity.getIntent().getIntExtra("type", 0));
            intent2.putExtra("url", this.activity.getIntent().getStringExtra("url"));
            this.activity.startActivity(intent2);
            this.activity.finish();
        }
    }
}
