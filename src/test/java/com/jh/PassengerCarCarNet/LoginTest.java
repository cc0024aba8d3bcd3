package com.jh.PassengerCarCarNet;

import static com.jh.PassengerCarCarNet.AppRun.click;
import static com.jh.PassengerCarCarNet.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.activity.HomeActivity;
import com.jh.PassengerCarCarNet.activity.LoginActivity;

import org.junit.Before;
import server.Store;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Store server;

    @Before
    public void setUp() {
        server = AppRun.server();
        AppRun.termsAccepted();
    }

    private LoginActivity openLogin() {
        return AppRun.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void knownUserWithAGestureReachesHomeWithItsThreeTabs() {
        HomeActivity home = AppRun.home("demo01", "demo123");
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        assertEquals(3, pager.getAdapter().getCount());
        click(home, R.id.tab_profile);
        // The tab ids map to pager pages: profile is 2 and home is 1.
        assertEquals(2, pager.getCurrentItem());
        click(home, R.id.tab_home);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndAsksForTheImageCode() {
        LoginActivity login = openLogin();
        type(login, R.id.login_account_text, "demo01");
        type(login, R.id.login_password_text, "wrong123");
        click(login, R.id.login_button);
        AppRun.until(() -> "密码不正确".equals(AppRun.lastToast()));
        // A failed login shows the image code row for the next try.
        assertEquals(View.VISIBLE, login.findViewById(R.id.verify_layout).getVisibility());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void emptyAccountIsRefusedBeforeAnyRequest() {
        LoginActivity login = openLogin();
        type(login, R.id.login_password_text, "demo123");
        click(login, R.id.login_button);
        // Checked without idling: the empty account is refused before any request is made.
        assertEquals(login.getString(R.string.login_account_empty), AppRun.lastToast());
        AppRun.idleFor(1000);
        assertNull(shadowOf(login).peekNextStartedActivity());
        // No request whose path contains "login" reached the server.
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("login")));
    }

    @Test
    public void anAccountLoggedInByItsMobileIsOfferedAgainAfterLogout() {
        AppRun.home("13800000001", "demo123");
        // With the logout extra, the screen fills in the last account used.
        LoginActivity login = AppRun.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("logout", true));
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.login_account_text)).getText().toString());
        // The saved account is not the stored user id, so the image code is asked for, as when typed.
        assertEquals(View.VISIBLE, login.findViewById(R.id.verify_layout).getVisibility());
    }
}
