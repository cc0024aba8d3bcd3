package com.jh.PassengerCarCarNet.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.AppRun;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the climate, T-box and car-check tests do on the screen: wait as the app runs, open a
 * command of the remote-control tab, read and answer its dialogs.
 */
final class ScreenDriver {
    /**
     * Index i of both arrays is slot i of a page, four commands to a page.
     */
    private static final int[] SLOT_TEXTS = {R.id.textview1, R.id.textview2, R.id.textview3, R.id.textview4};
    private static final int[] SLOT_ICONS = {R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4};

    private ScreenDriver() {
    }

    /**
     * Lets the app run until the condition holds. Its clock keeps pace with the real one: the
     * commands' polls run on timers of real time, their time limits on the app's clock.
     */
    static void await(BooleanSupplier condition) {
        long start = System.currentTimeMillis();
        long last = start;
        while (!condition.getAsBoolean()) {
            long now = System.currentTimeMillis();
            // The limit is 20 s of real time, whatever the app's clock says; the message names the
            // dialog left on top.
            if (now - start > 20_000) {
                throw new AssertionError("timed out waiting; dialog on top: " + dialogText());
            }
            // Advances the app's clock by the real time since the last pass; the first pass
            // advances it by 0.
            AppRun.idleFor(now - last);
            last = now;
            try {
                // Gives timers running on real time a chance to fire.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Shows the remote-control tab once the user's cars are known, as a user comes back to it. */
    static View fleetTab(HomeActivity home) {
        await(() -> PassengerCarApplication.getInstance().hasCarInfos());
        // Leaving the tab and coming back makes it show the cars now known.
        AppRun.click(home, R.id.tab_home);
        AppRun.click(home, R.id.tab_fleet);
        return AppRun.tab(home, 0).getView();
    }

    /** Taps a command on the remote-control tab's pages and returns the screen it opens. */
    static <T extends Activity> T openCommand(HomeActivity home, String command, Class<T> screen) {
        ViewPager pages = (ViewPager) fleetTab(home).findViewById(R.id.vPage);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            // Lets the pager lay out the page it jumped to.
            AppRun.idleFor(100);
            for (int c = 0; c < pages.getChildCount(); c++) {
                View child = pages.getChildAt(c);
                // Pages lie side by side one pager width apart: with a width of 1080, a child at
                // left 2160 is page 2.
                if (child.getLeft() / pages.getWidth() != page) {
                    continue;
                }
                for (int slot = 0; slot < 4; slot++) {
                    if (command.equals(((TextView) child.findViewById(SLOT_TEXTS[slot])).getText().toString())) {
                        child.findViewById(SLOT_ICONS[slot]).performClick();
                        return AppRun.next(home, screen);
                    }
                }
            }
        }
        throw new AssertionError("no command " + command);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the dialog on top: the latest one shown that still shows. */
    static String dialogText() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView title = (TextView) shown.get(i).findViewById(R.id.title);
            // Skips dialogs since dismissed and those without a title view.
            if (shown.get(i).isShowing() && title != null) {
                return title.getText().toString();
            }
        }
        return null;
    }

    /** Presses a button of the latest dialog. */
    static void press(int button) {
        // performClick returns true only when a click listener ran, so a dead button fails here.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(button).performClick());
    }

    /** Types the security password key by key (the field drops pasted text) and confirms it. */
    static void enterPassword(String password) {
        EditText input = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_plate_input);
        for (char key : password.toCharArray()) {
            input.append(String.valueOf(key));
        }
        // The password dialog's confirm button, not the dialog_right_button of the confirmation
        // dialog.
        press(R.id.right_button);
    }

    /** The error line of the security password dialog on top, when it shows one. */
    static String passwordHint() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown, when it is gone or when it has no error line; a hidden
        // error line also gives null.
        TextView hint = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.tv_plate_input);
        return hint == null || hint.getVisibility() != View.VISIBLE ? null : hint.getText().toString();
    }
}
