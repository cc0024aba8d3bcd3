package com.jh.PassengerCarCarNet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jh.PassengerCarCarNet.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

/** The misarel hijack watch on an app screen's window (BaseActivity puts it in front of the window's callback). */
@RunWith(RobolectricTestRunner.class)
public class HijackWatchTest {

    @Test
    public void losingTheFocusWithoutATouchWarnsTheUserButATouchedLossDoesNot() {
        AppRun.server();
        AppRun.termsAccepted();
        LoginActivity login = AppRun.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        View decor = login.getWindow().getDecorView();
        ShadowViewRootImpl window = Shadow.extract(decor.getViewRootImpl());
        String warning = login.getString(R.string.app_name) + "已被其他窗口覆盖，请注意您的信息安全";

        // the user taps, and the screen the tap opens takes the focus: no warning
        window.callWindowFocusChanged(true);
        AppRun.idleFor(100);
        ShadowToast.reset();
        long down = SystemClock.uptimeMillis();
        MotionEvent tap = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // This touch just before the focus loss marks the loss as the user's own.
        decor.dispatchTouchEvent(tap);
        tap.recycle();
        window.callWindowFocusChanged(false);
        // Waits past the warning's delay, so any warning would already have shown.
        AppRun.idleFor(2000);
        assertNull(ShadowToast.getTextOfLatestToast());

        // back on the screen, another window comes over it untouched: the user is warned
        window.callWindowFocusChanged(true);
        AppRun.idleFor(100);
        window.callWindowFocusChanged(false);
        // The warning comes after a delay: there is none 1000 ms after the loss, and it is shown
        // by 2000 ms.
        AppRun.idleFor(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        AppRun.idleFor(1000);
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
    }
}
