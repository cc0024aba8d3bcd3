package com.jh.PassengerCarCarNet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jh.PassengerCarCarNet.activity.ContractActivity;
import com.jh.PassengerCarCarNet.activity.LoginActivity;
import com.jh.PassengerCarCarNet.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstLaunchShowsTheTermsAndAcceptingLeadsToLogin() {
        AppRun.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class, launch);
        // The welcome screen moves on after a delay on the app's clock; 3000 ms covers it.
        AppRun.idleFor(3000);
        ContractActivity terms = AppRun.next(welcome, ContractActivity.class);
        AppRun.click(terms, R.id.agree);
        AppRun.next(terms, LoginActivity.class);
        assertFalse(AppPrefs.getInstance(terms).isFirstTime());

        // On the second start the terms are already accepted, so welcome goes straight to login.
        WelcomeActivity again = AppRun.start(WelcomeActivity.class, launch);
        AppRun.idleFor(3000);
        assertTrue(AppRun.next(again, LoginActivity.class).findViewById(R.id.login_button).isShown());
    }
}
