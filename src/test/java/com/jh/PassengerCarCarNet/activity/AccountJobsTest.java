/*
 * Drives the app's account screens under Robolectric: login, registration, password and safe-key
 * changes, gesture setup and unlock, mobile rebind and emergency contact. Each test checks toasts,
 * view states, saved preferences and the requests the Store records. Every test gets the Store
 * from AppRun in setUp and marks the terms accepted. It then reaches its screen through helpers
 * that chain, each on the last: openLogin, openProfile, openAccountSecurity and
 * openSecurityPassword. Photo picks answer the gallery and crop requests by hand, and gesture
 * draws send synthetic touch events across the lock grid. RegisterActivity.countdownSeconds is
 * static and shared by all tests, so tearDown restores it after any test that shortens it.
 */
package com.jh.PassengerCarCarNet.activity;

import static com.jh.PassengerCarCarNet.AppRun.click;
import static com.jh.PassengerCarCarNet.AppRun.lastToast;
import static com.jh.PassengerCarCarNet.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.AppRun;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.view.GestureLockViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.response.CarApi;
import app.response.CheckCodeResponseHandler;
import app.util.AppPrefs;
import server.Store;

/**
 * The account jobs: register, passwords, gesture lock, security password, mobile number and
 * emergency contact, each from the screen the app opens it from, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Read by the tests' lambdas and by issueSms for the request log and the SMS codes issued per
     * mobile, so checks on it wait until the app's calls have reached it.
     */
    private Store server;

    @Before
    public void setUp() {
        server = AppRun.server();
        AppRun.termsAccepted();
    }

    @After
    public void tearDown() {
        // Puts the static countdown back to 59, because the first test lowers it to 1 and a
        // leftover value would change the countdown every later test in the same run sees.
        RegisterActivity.countdownSeconds = 59;
    }

    @Test
    public void registerWithPhoneCodeNamePasswordsAndPhotoThenSetAGesture() throws IOException {
        // A one-second countdown lets the wait below see the get-code button come back within the
        // test instead of after 59 seconds.
        RegisterActivity.countdownSeconds = 1;
        LoginActivity login = openLogin();
        click(login, R.id.register_link);
        RegisterActivity register = AppRun.next(login, RegisterActivity.class);

        type(register, R.id.phone_number, "13900000009");
        click(register, R.id.getpasscode_btn);
        // While the countdown runs, the button is hidden and the countdown shown; once it ends
        // they swap back and the button shows its initial label again.
        assertEquals(View.INVISIBLE, register.findViewById(R.id.getpasscode_btn).getVisibility());
        assertEquals(View.VISIBLE, register.findViewById(R.id.countdown).getVisibility());
        AppRun.until(() -> register.findViewById(R.id.getpasscode_btn).getVisibility() == View.VISIBLE);
        assertEquals("获取验证码", text(register, R.id.getpasscode_btn));
        assertEquals(View.INVISIBLE, register.findViewById(R.id.countdown).getVisibility());

        // Picking the front photo hides its hint at once, but frontPhotoUrl is only set after the
        // crop result has been uploaded, so the test waits for it.
        pickPhoto(register, R.id.photo_1_id, Color.BLUE);
        assertEquals(View.GONE, register.findViewById(R.id.hint_11).getVisibility());
        AppRun.until(() -> register.frontPhotoUrl != null);
        assertTrue(server.requests.contains("POST filemanager/upload"));

        // The code is read only after the Store holds one for this mobile, since sending it
        // happens after the click returns.
        AppRun.until(() -> server.smsCode("13900000009") != null);
        type(register, R.id.captcha, server.smsCode("13900000009"));
        type(register, R.id.username, "newuser9");
        type(register, R.id.password, "secret99");
        type(register, R.id.confirm_password, "secret99");
        click(register, R.id.register_button);
        // Registration starts the next screen only after the server replies, so the started intent
        // is waited for before being read.
        AppRun.until(() -> shadowOf(register).peekNextStartedActivity() != null);
        SetGesturePasswordActivity gesture = AppRun.next(register, SetGesturePasswordActivity.class);
        assertTrue(register.isFinishing());

        // Cells 0, 1, 2 and 5 on the 3x3 grid are saved as the string "0125", keyed by the newly
        // registered username.
        setGesture(gesture, 0, 1, 2, 5);
        AppRun.next(gesture, HomeActivity.class);
        assertEquals("0125", new AppPrefs(gesture).getGesturePassword("newuser9"));
    }

    @Test
    public void frontAndBackPhotosPickedOneAfterTheOtherAreEachStoredInTheirOwnSlot() throws IOException {
        LoginActivity login = openLogin();
        click(login, R.id.register_link);
        RegisterActivity register = AppRun.next(login, RegisterActivity.class);
        pickPhoto(register, R.id.photo_1_id, Color.RED);
        pickPhoto(register, R.id.photo_3_id, Color.BLUE);
        // Both uploads are awaited together since they can finish in either order. Each stored
        // file is then decoded and must hold its own colour, which fails if the second pick landed
        // in the first slot.
        AppRun.until(() -> register.frontPhotoUrl != null && register.backPhotoUrl != null);
        assertEquals(Color.RED, centre(server.file(register.frontPhotoUrl)));
        assertEquals(Color.BLUE, centre(server.file(register.backPhotoUrl)));
    }

    /** The colour at the middle of a stored JPEG, each channel rounded to 0 or 255. */
    private static int centre(byte[] jpeg) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Integer division maps each channel 0–127 to 0 and 128–255 to 255. JPEG noise such as
        // (250, 3, 1) at the centre of a red picture therefore still compares equal to Color.RED's
        // (255, 0, 0).
        return Color.rgb(Color.red(pixel) / 128 * 255, Color.green(pixel) / 128 * 255, Color.blue(pixel) / 128 * 255);
    }

    @Test
    public void registerRefusesAnEmptyPhoneDifferentPasswordsAndACodeTheServerRejects() {
        LoginActivity login = openLogin();
        click(login, R.id.register_link);
        RegisterActivity register = AppRun.next(login, RegisterActivity.class);
        // With the phone field empty, the get-code click only toasts; no code is requested, so
        // "0000" below cannot match a sent code.
        click(register, R.id.getpasscode_btn);
        assertEquals(register.getString(R.string.toast_invalid_mobile_empty), lastToast());

        type(register, R.id.phone_number, "13900000009");
        type(register, R.id.captcha, "0000");
        type(register, R.id.username, "newuser9");
        type(register, R.id.password, "secret99");
        type(register, R.id.confirm_password, "secret98");
        click(register, R.id.register_button);
        // The password mismatch is caught on the screen: the request log holds no entry containing
        // "register".
        assertEquals(register.getString(R.string.toast_invalid_psw_diff), lastToast());
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("register")));

        type(register, R.id.confirm_password, "secret99");
        click(register, R.id.register_button);
        // Once the passwords agree, the request goes out and the server's wrong-code toast comes
        // back; no next screen is started.
        AppRun.until(() -> "短信验证码错误".equals(lastToast()));
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    @Test
    public void retrieveAForgottenPasswordBySmsCode() {
        LoginActivity login = openLogin();
        click(login, R.id.retrieve_password_link);
        RetrievePasswordActivity retrieve = AppRun.next(login, RetrievePasswordActivity.class);
        type(retrieve, R.id.mobile_input, "13800000001");
        click(retrieve, R.id.retrieve_getpasscode_btn);
        // The sent toast follows the server's reply, and the countdown is showing by then.
        AppRun.until(() -> "验证码已发送".equals(lastToast()));
        assertEquals(View.VISIBLE, retrieve.findViewById(R.id.retrieve_countdown).getVisibility());

        type(retrieve, R.id.captcha, server.smsCode("13800000001"));
        type(retrieve, R.id.new_password_input, "newpass1");
        type(retrieve, R.id.new_password, "newpass2");
        click(retrieve, R.id.save_button);
        // Different new passwords are refused with a toast before anything is sent.
        assertEquals(retrieve.getString(R.string.toast_invalid_psw_diff), lastToast());
        type(retrieve, R.id.new_password, "newpass1");
        click(retrieve, R.id.save_button);
        AppRun.until(retrieve::isFinishing);
        assertEquals(retrieve.getString(R.string.modify_password_succeeded), lastToast());
        // demo01 can now be logged in with newpass1 through AppRun.home, while a fresh login form
        // below must refuse the old demo123 with the server's wrong-password toast.
        assertNotNull(AppRun.home("demo01", "newpass1"));

        LoginActivity again = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("logout", true), LoginActivity.class);
        type(again, R.id.login_account_text, "demo01");
        type(again, R.id.login_password_text, "demo123");
        click(again, R.id.login_button);
        AppRun.until(() -> "密码不正确".equals(lastToast()));
    }

    @Test
    public void changeTheLoginPasswordBySmsCodeFromAccountSecurity() {
        AccountSecurityActivity security = openAccountSecurity();
        click(security, R.id.rl_check_code);
        SmsCodeActivity sms = AppRun.next(security, SmsCodeActivity.class);
        // The sent-to line masks the middle four digits of demo01's mobile, so 13800000001 shows
        // as 138****0001.
        assertEquals(sms.getString(R.string.message_sms_sent_to, "138****0001"), text(sms, R.id.tv_sms_code_number));
        click(sms, R.id.tv_sms_get_code);
        AppRun.until(() -> "验证码已发送".equals(lastToast()));

        type(sms, R.id.et_account, "demo01");
        type(sms, R.id.et_password, "newpass1");
        type(sms, R.id.et_confirm_password, "newpass2");
        type(sms, R.id.et_sms_code, server.smsCode("13800000001"));
        click(sms, R.id.btn_sms_code_action);
        // The mismatch toast comes from the screen itself; only the matching pair below reaches
        // the server.
        assertEquals(sms.getString(R.string.password_not_same), lastToast());

        type(sms, R.id.et_confirm_password, "newpass1");
        click(sms, R.id.btn_sms_code_action);
        AppRun.until(sms::isFinishing);
        assertEquals(sms.getString(R.string.modify_password_success), lastToast());

        // A fresh login form with the new password must lead to HomeActivity, proving the change
        // reached the server.
        LoginActivity login = open(new Intent(sms, LoginActivity.class).putExtra("logout", true), LoginActivity.class);
        type(login, R.id.login_account_text, "demo01");
        type(login, R.id.login_password_text, "newpass1");
        click(login, R.id.login_button);
        AppRun.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        AppRun.next(login, HomeActivity.class);
    }

    @Test
    public void setPasswordScreenRegistersTheAccountWithTheMobileAndCodeOfItsIntent() {
        // Nothing in the app starts this screen; it is opened with the extras it reads.
        SetPasswordActivity screen = AppRun.start(SetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                        .putExtra("mobile", "13900000008").putExtra("smsCode", issueSms("13900000008")));
        // The field read as the account name is the one typed here, which is why "owner88" later
        // heads the history users.
        type(screen, R.id.et_user_password_old, "owner88");
        type(screen, R.id.et_user_password_new, "secret88");
        type(screen, R.id.et_user_password_confirm, "secret89");
        click(screen, R.id.btn_reset_password);
        assertEquals(screen.getString(R.string.message_password_not_same), lastToast());

        type(screen, R.id.et_user_password_confirm, "secret88");
        // Show-password is toggled before the second submit, so registering with it checked is
        // covered too.
        screen.findViewById(R.id.cb_show_new_password).performClick();
        click(screen, R.id.btn_reset_password);
        AppRun.until(screen::isFinishing);
        SetGesturePasswordActivity gesture = AppRun.next(screen, SetGesturePasswordActivity.class);
        // The screen registers through v2/users/register with its intent's mobile and SMS code,
        // then hands over to gesture setup with the grid visible.
        assertTrue(server.requests.contains("POST v2/users/register"));
        assertEquals("owner88", new AppPrefs(screen).getHistoryUsers().get(0));
        assertEquals(View.VISIBLE, gesture.findViewById(R.id.gesture_lock_grid).getVisibility());
    }

    @Test
    public void drawAndConfirmANewGestureFromAccountSecurity() {
        AccountSecurityActivity security = openAccountSecurity();
        click(security, R.id.rl_update_gesture);
        SetGesturePasswordActivity gesture = AppRun.next(security, SetGesturePasswordActivity.class);
        // Opened from account security, the gesture screen shows the reset title.
        assertEquals(gesture.getString(R.string.word_password_reset), text(gesture, R.id.tv_gesture_title));
        setGesture(gesture, 6, 4, 2, 5, 8);
        // From this entry the screen only finishes, starting no other screen, and saves 64258
        // under the logged-in demo01.
        assertTrue(gesture.isFinishing());
        assertNull(shadowOf(gesture).peekNextStartedActivity());
        assertEquals("64258", new AppPrefs(gesture).getGesturePassword("demo01"));
    }

    @Test
    public void gestureSetupRefusesAShortPatternAndStartsOverWhenTheSecondDiffers() {
        AccountSecurityActivity security = openAccountSecurity();
        click(security, R.id.rl_update_gesture);
        SetGesturePasswordActivity gesture = AppRun.next(security, SetGesturePasswordActivity.class);
        GestureLockViewGroup grid = (GestureLockViewGroup) gesture.findViewById(R.id.gesture_lock_grid);
        // Three points are fewer than the four allowed, so the pattern is refused with a toast.
        draw(grid, 0, 1, 2);
        assertEquals("手势密码不能少于4位", lastToast());
        draw(grid, 0, 1, 2, 5);
        // The one-second idle lets the screen's delayed step after a draw run before the next
        // draw.
        AppRun.idleFor(1000);
        draw(grid, 0, 3, 6, 7);
        // A second draw differing from the first makes the title show the mismatch text instead of
        // saving.
        assertEquals(gesture.getString(R.string.gesture_reset_not_match), text(gesture, R.id.tv_gesture_title));
        draw(grid, 0, 1, 2, 5);
        AppRun.idleFor(1000);
        assertFalse(gesture.isFinishing());
        assertEquals("0125", new AppPrefs(gesture).getGesturePassword("demo01"));
    }

    @Test
    public void unlockWithTheGestureAfterLogin() {
        // With a saved session and gesture 0125 for demo01, opening login leads straight to the
        // unlock screen.
        loggedInBefore();
        ValidationGesturePasswordActivity unlock = AppRun.next(openLogin(), ValidationGesturePasswordActivity.class);
        draw((GestureLockViewGroup) unlock.findViewById(R.id.gestureLockViewGroup), 0, 1, 2, 5);
        AppRun.next(unlock, HomeActivity.class);
    }

    @Test
    public void wrongGesturesPastTheRetriesSendTheUserBackToLogin() {
        loggedInBefore();
        ValidationGesturePasswordActivity unlock = AppRun.next(openLogin(), ValidationGesturePasswordActivity.class);
        GestureLockViewGroup grid = (GestureLockViewGroup) unlock.findViewById(R.id.gestureLockViewGroup);
        // Three wrong draws each show the wrong-gesture tip and start nothing.
        for (int i = 0; i < 3; i++) {
            draw(grid, 8, 7, 6, 3);
            assertEquals(unlock.getString(R.string.gesture_wrong), text(unlock, R.id.tipText));
            assertNull(shadowOf(unlock).peekNextStartedActivity());
        }
        // The fourth wrong draw exceeds the retries: it toasts and returns to a login screen whose
        // button is visible.
        draw(grid, 8, 7, 6, 3);
        assertEquals(unlock.getString(R.string.gesture_retry_exceeded), lastToast());
        LoginActivity login = AppRun.next(unlock, LoginActivity.class);
        assertTrue(login.findViewById(R.id.login_button).isShown());
    }

    @Test
    public void aPushDeepLinkOpensItsPageAfterTheUnlock() {
        loggedInBefore();
        // Type 400 with a url, as a push delivers it; after the unlock the screen started must be
        // WebViewActivity carrying the same url.
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                        .putExtra("type", 400).putExtra("url", "https://example.com/notice/1"));
        // Two seconds of idle let the welcome screen's timed start run.
        AppRun.idleFor(2000);
        // follow builds the login screen from the exact intent the welcome screen started, so any
        // extras it carries reach the unlock step.
        LoginActivity login = follow(welcome, LoginActivity.class);
        ValidationGesturePasswordActivity unlock = AppRun.next(login, ValidationGesturePasswordActivity.class);
        draw((GestureLockViewGroup) unlock.findViewById(R.id.gestureLockViewGroup), 0, 1, 2, 5);
        Intent page = shadowOf(unlock).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/notice/1", page.getStringExtra("url"));
    }

    @Test
    public void setTheSecurityPasswordBySmsCode() {
        SecurityPasswordActivity password = openSecurityPassword();
        click(password, R.id.setsecurity_next);
        SmsCodeActivity sms = AppRun.next(password, SmsCodeActivity.class);
        // Opened from the security-password screen, the SMS screen shows the secure-keyboard
        // title.
        assertEquals(sms.getString(R.string.word_secure_keyboard), text(sms, R.id.tv_title));
        click(sms, R.id.tv_sms_get_code);
        AppRun.until(() -> "验证码已发送".equals(lastToast()));
        type(sms, R.id.et_account, "13800000001");
        type(sms, R.id.et_password, "246810");
        type(sms, R.id.et_confirm_password, "246810");
        // otherThan always gives a four-digit code unlike the sent one, so the server refuses it
        // and the screen stays open.
        type(sms, R.id.et_sms_code, otherThan(server.smsCode("13800000001")));
        click(sms, R.id.btn_sms_code_action);
        AppRun.until(() -> "短信验证码错误".equals(lastToast()));
        assertFalse(sms.isFinishing());

        type(sms, R.id.et_sms_code, server.smsCode("13800000001"));
        click(sms, R.id.btn_sms_code_action);
        AppRun.until(sms::isFinishing);
        assertEquals(sms.getString(R.string.modify_password_success), lastToast());
        // With the right code the screen finishes and the change goes out as PATCH v2/my/safekey.
        assertTrue(server.requests.contains("PATCH v2/my/safekey"));
    }

    @Test
    public void askForASafeKeyResetWithIdPhotos() throws IOException {
        SecurityPasswordActivity password = openSecurityPassword();
        click(password, R.id.set_security_forget);
        ForgetSecurityActivity forget = AppRun.next(password, ForgetSecurityActivity.class);
        // The phone field starts with the logged-in user's mobile.
        assertEquals("13800000001", text(forget, R.id.et_forget_phone));
        click(forget, R.id.tv_forget_cell);
        AppRun.until(() -> server.smsCode("13800000001") != null);
        // One more second of wall-clock time passes after the code is issued, so the check below
        // sees canResend after the reply has been handled.
        long replied = System.currentTimeMillis() + 1000;
        AppRun.until(() -> System.currentTimeMillis() > replied);
        assertTrue("a sent code keeps its countdown", forget.canResend);
        type(forget, R.id.et_forget_code, server.smsCode("13800000001"));
        click(forget, R.id.btn_forget_confirm);
        // A correct code without the ID photos is refused with a toast.
        assertEquals(forget.getString(R.string.toast_forget_no_products), lastToast());

        int[] photos = {R.id.iv_forget_copy1, R.id.iv_forget_copy2, R.id.iv_forget_copy3, R.id.iv_forget_copy4};
        // Each pick shows a wait dialog while it uploads; the loop waits for it to clear before
        // the next pick, so uploads never overlap.
        for (int photo : photos) {
            pickPhoto(forget, photo, Color.BLUE);
            AppRun.until(() -> forget.waitDialog == null);
        }
        assertEquals(View.GONE, forget.findViewById(R.id.tv_forget_hint4).getVisibility());
        // With all four photos in, confirming sends POST my/safekey/apply, and the success
        // dialog's single button finishes the screen.
        click(forget, R.id.btn_forget_confirm);
        AppRun.until(() -> forget.alertDialog != null);
        Dialog dialog = forget.alertDialog;
        assertEquals("资料提交成功，请耐心等待后台审核结果",
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.dialog_single_button).performClick();
        assertTrue(forget.isFinishing());
        assertTrue(server.requests.contains("POST my/safekey/apply"));
    }

    @Test
    public void helpPageShowsItsTextAndCallsTheServiceHotline() {
        AccountSecurityActivity security = openAccountSecurity();
        click(security, R.id.rl_gesture);
        PromptAcitivty prompt = AppRun.next(security, PromptAcitivty.class);
        assertEquals(prompt.getString(R.string.prompt_text_alternate), text(prompt, R.id.prompt_text));
        // The hotline number arrives asynchronously, so the call is tapped only once phoneNumber
        // is set; the dial intent carries it as a tel: URI.
        AppRun.until(() -> prompt.phoneNumber != null);
        click(prompt, R.id.maintenance_call);
        Intent call = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void rebindTheMobileNumberBySmsCodeAndSeeTheResult() {
        // The profile load sets the logged-in user this screen reads its current mobile from.
        openProfile();
        // Nothing in the app starts this screen; it reads the logged-in user only.
        ModifyPhoneNumberActivity modify = AppRun.start(ModifyPhoneNumberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPhoneNumberActivity.class));
        assertEquals("13800000001", text(modify, R.id.mobile_number));
        type(modify, R.id.new_mobile_number, "13900000077");
        click(modify, R.id.code_btn);
        AppRun.until(() -> "验证码已发送".equals(lastToast()));
        // A wrong code makes the server refuse and keeps the screen from starting anything.
        type(modify, R.id.code, otherThan(server.smsCode("13900000077")));
        click(modify, R.id.btn_submit);
        AppRun.until(() -> "短信验证码错误".equals(lastToast()));
        assertNull(shadowOf(modify).peekNextStartedActivity());

        type(modify, R.id.code, server.smsCode("13900000077"));
        click(modify, R.id.btn_submit);
        AppRun.until(modify::isFinishing);
        ModifyTelephoneResultActivity result = AppRun.next(modify, ModifyTelephoneResultActivity.class);
        assertEquals(result.getString(R.string.text_success_modify_mobile_result), text(result, R.id.text));
        // After success, the logged-in user's name becomes the new mobile, 13900000077.
        assertEquals("13900000077", PassengerCarApplication.getInstance().getLoginUser().name);
    }

    @Test
    public void viewAndEditTheEmergencyContact() {
        HomeActivity home = openProfile();
        // The emergency-contact row is tapped only once car infos are loaded.
        AppRun.until(() -> PassengerCarApplication.getInstance().hasCarInfos());
        AppRun.tab(home, 2).getView().findViewById(R.id.rl_emergency_contact).performClick();
        ModifyEmergencyContactActivity contact = AppRun.next(home, ModifyEmergencyContactActivity.class);
        // With no contact saved, the button reads set-contact, and tapping it shows the edit
        // layout.
        assertEquals(contact.getString(R.string.btn_set_contact), text(contact, R.id.btn_edit));
        click(contact, R.id.btn_edit);
        assertEquals(View.VISIBLE, contact.findViewById(R.id.emergency_contact_edit_layout).getVisibility());
        type(contact, R.id.set_contact_name, "王五");
        type(contact, R.id.set_contact_phone, "1390000");
        click(contact, R.id.submit);
        // "1390000" has only seven digits, so the screen refuses it with a toast before sending.
        assertEquals("请检查手机号格式", lastToast());

        type(contact, R.id.set_contact_phone, "13900000066");
        click(contact, R.id.submit);
        // After the success toast, the normal layout shows the saved name and phone, and PATCH
        // users/contact is in the request log.
        AppRun.until(() -> contact.getString(R.string.contact_edit_success).equals(lastToast()));
        assertEquals(View.VISIBLE, contact.findViewById(R.id.emergency_contact_normal_layout).getVisibility());
        assertEquals("王五", text(contact, R.id.contact_name));
        assertEquals("13900000066", text(contact, R.id.contact_phone));
        assertTrue(server.requests.contains("PATCH users/contact"));
    }

    private static LoginActivity openLogin() {
        return open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), LoginActivity.class);
    }

    /**
     * Logs demo01, who set the gesture 0125 earlier, in through the login screen, which stores
     * the session for the next start; the home screen it then opens is not needed.
     */
    private static void loggedInBefore() {
        // The gesture is saved before logging in, so a later openLogin finds both a session and a
        // gesture.
        new AppPrefs(RuntimeEnvironment.getApplication()).setGesturePassword("demo01", "0125");
        LoginActivity login = openLogin();
        type(login, R.id.login_account_text, "demo01");
        type(login, R.id.login_password_text, "demo123");
        click(login, R.id.login_button);
        AppRun.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        // getNextStartedActivity also takes the HomeActivity intent off the queue, so later peeks
        // on this login screen start empty.
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts a screen as the platform does: one that finishes in onCreate is not resumed. */
    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // The screen is created first and checked. One that finishes in onCreate is returned
        // without start or resume, which the platform would not give it either.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /** The screen the given one started, opened as the platform does. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The intent is taken off the queue, checked against the expected class, then used to
        // build the screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent, expected);
    }

    /** Logs in and opens the profile tab, which loads the user's record. */
    private static HomeActivity openProfile() {
        HomeActivity home = AppRun.home("demo01", "demo123");
        AppRun.tab(home, 2);
        // The user record is set only after the profile tab's load completes, so callers can read
        // it as soon as this returns.
        AppRun.until(() -> PassengerCarApplication.getInstance().getLoginUser() != null);
        return home;
    }

    private static AccountSecurityActivity openAccountSecurity() {
        HomeActivity home = openProfile();
        // Tab 2 is the profile tab; its account-security row opens the screen.
        AppRun.tab(home, 2).getView().findViewById(R.id.rl_account_security).performClick();
        return AppRun.next(home, AccountSecurityActivity.class);
    }

    private static SecurityPasswordActivity openSecurityPassword() {
        AccountSecurityActivity security = openAccountSecurity();
        // The security-password row is tapped only once car infos are loaded.
        AppRun.until(() -> PassengerCarApplication.getInstance().hasCarInfos());
        click(security, R.id.rl_security_password);
        return AppRun.next(security, SecurityPasswordActivity.class);
    }

    /** Has the stand-in text a code to a mobile, as a screen before this one would have. */
    private String issueSms(String mobile) {
        // Requests the code through CarApi with a handler on the main looper, then waits until the
        // Store records it and returns it.
        CarApi.getInstance().sendSmsCode(RuntimeEnvironment.getApplication(), mobile,
                new CheckCodeResponseHandler(new Handler(Looper.getMainLooper())));
        AppRun.until(() -> server.smsCode(mobile) != null);
        return server.smsCode(mobile);
    }

    /** A four-digit code other than the one the stand-in sent. */
    private static String otherThan(String code) {
        // Returns "1111" when the sent code is "0000" and "0000" otherwise, so the result is four
        // digits and never the sent code.
        return "0000".equals(code) ? "1111" : "0000";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Draws the pattern, then again to confirm it, and lets the screen's delays run. */
    private static void setGesture(SetGesturePasswordActivity screen, int... points) {
        GestureLockViewGroup grid = (GestureLockViewGroup) screen.findViewById(R.id.gesture_lock_grid);
        draw(grid, points);
        // One second of idle after each draw lets the screen's delayed steps finish before the
        // confirming draw and before the caller's checks.
        AppRun.idleFor(1000);
        draw(grid, points);
        AppRun.idleFor(1000);
    }

    /** Drags a finger through the grid's points, in order. */
    private static void draw(GestureLockViewGroup grid, int... points) {
        // The grid is treated as 3x3 square cells a third of its shorter side, centred; point n
        // sits in column n%3 and row n/3. For a 300x450 grid the cell is 100 and the vertical
        // offset 75, so point 5 lands at x=250, y=225.
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = (grid.getWidth() - cell * 3) / 2 + (points[i] % 3 + 0.5f) * cell;
            float y = (grid.getHeight() - cell * 3) / 2 + (points[i] / 3 + 0.5f) * cell;
            // The first point is DOWN and the rest MOVE, all sharing one down time with event
            // times 1 ms apart.
            grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // UP at the last point ends the gesture, so a one-point pattern gets both DOWN and UP.
            if (i == points.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /**
     * Taps the photo, picks a picture from the gallery (the device: the test hands back a JPEG),
     * and confirms the app's own crop screen, which the crop request opens.
     */
    private static void pickPhoto(Activity screen, int photoId, int color) throws IOException {
        click(screen, photoId);
        // The action sheet is the latest popup shown; its second button starts the gallery pick
        // checked below.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.action_sheet_second_button).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(screen.getCacheDir(), "gallery.jpg");
        // A 400x300 picture filled with the colour is written as a JPEG at quality 90 and returned
        // as the pick's data URI.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The app answers the pick with a crop request, which is fed straight to CutActivity.
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        CutActivity cut = Robolectric.buildActivity(CutActivity.class, new Intent(crop)).setup().get();
        // A short idle lets the crop screen finish loading before its confirm is tapped.
        AppRun.idleFor(100);
        click(cut, R.id.confirm);
        // CutActivity's result code and intent are returned to the screen as the crop result,
        // which leads to the upload.
        shadowOf(screen).receiveResult(crop, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
    }
}
