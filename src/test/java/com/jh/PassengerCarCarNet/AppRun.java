package com.jh.PassengerCarCarNet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util.AppPrefs;
import server.StandInServer;
import server.Store;

/**
 * Runs the app the way its host does: the backend stand-in on port 8090, screens started from the
 * intents the app sends, the main looper idled while the HTTP client's threads answer.
 */
public final class AppRun {
    private AppRun() {
    }

    /**
     * A fresh backend with its seed data, and the app's process-wide state as at a new start: each
     * test gets a new application, but singletons would keep the last test's preferences, token,
     * screen stack, cache paths and image loads.
     */
    public static Store server() {
        try {
            java.lang.reflect.Field prefs = AppPrefs.class.getDeclaredField("instance");
            prefs.setAccessible(true);
            // Clearing the static instance makes the next getInstance build preferences from this
            // test's application.
            prefs.set(null, null);
            // Drops the token an earlier test's login set.
            app.response.CarApi.getInstance().setToken("");
            app.util.ActivityStack.activities.clear();
            cancelRequests();
            // The image loader and the cache paths are set once per process: point them at this
            // test's application, and drop the loads an earlier test left running.
            android.app.Application application = RuntimeEnvironment.getApplication();
            app.util.CachePaths.cacheDirPath = application.getCacheDir().getPath() + java.io.File.separator;
            app.util.CachePaths.externalCacheDirPath = application.getExternalCacheDir().getPath() + java.io.File.separator;
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
            PassengerCarApplication.initImageLoader(application);
            // An IOException, such as the port still being bound, fails the test as an
            // IllegalStateException.
            return StandInServer.start(8090);
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Cancels the requests an earlier test left under way, so none reaches the new stand-in. */
    private static void cancelRequests() throws ReflectiveOperationException {
        // The client and its AsyncHttpClient are private, so they are found by type.
        // cancelAllRequests(true) also interrupts requests already running.
        Object client = fieldOfType(app.response.CarApi.getInstance(), app.response.BaseClient.class);
        ((com.loopj.android.http.AsyncHttpClient) fieldOfType(client, com.loopj.android.http.AsyncHttpClient.class))
                .cancelAllRequests(true);
    }

    private static Object fieldOfType(Object owner, Class<?> type) throws ReflectiveOperationException {
        // Only the owner's own class is searched, not its superclasses, and the type must match
        // exactly. The first such field wins.
        for (java.lang.reflect.Field field : owner.getClass().getDeclaredFields()) {
            if (field.getType() == type) {
                field.setAccessible(true);
                return field.get(owner);
            }
        }
        throw new NoSuchFieldException(type.getName());
    }

    /** Idles the main looper until the condition holds, for at most thirty seconds. */
    public static void until(BooleanSupplier condition) {
        // Wall clock, not the looper's clock: the HTTP client's threads run in real time.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds just past the deadline still
            // passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Gives the client threads time to post their answers before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What the platform reports as the top activity of the running task. */
    public static void inFront(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        // Replaces the whole task list with this single task.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    /** Lets posted and delayed work run for the given time of the app's clock. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The activity the app opened from the given one, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return nextScreen(from, expected).get();
    }

    /** As next, with the controller that moves the screen through its later lifecycle steps. */
    public static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // taken only once.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Past the first-launch terms, as after an earlier accept. */
    public static void termsAccepted() {
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setFirstTime(false);
    }

    /**
     * Logs the user in through the login screen, as one who set a gesture earlier, and returns the
     * home screen it leads to.
     */
    public static com.jh.PassengerCarCarNet.activity.HomeActivity home(String account, String password) {
        termsAccepted();
        // The account already has a gesture stored, so the login ends on the home screen that next
        // expects.
        new AppPrefs(RuntimeEnvironment.getApplication()).setGesturePassword(account, "0125");
        com.jh.PassengerCarCarNet.activity.LoginActivity login = start(
                com.jh.PassengerCarCarNet.activity.LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.jh.PassengerCarCarNet.activity.LoginActivity.class));
        type(login, R.id.login_account_text, account);
        type(login, R.id.login_password_text, password);
        click(login, R.id.login_button);
        // peek leaves the intent in place for next to take.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, com.jh.PassengerCarCarNet.activity.HomeActivity.class);
    }

    /** The fragment of the home screen's tab: 0 remote control, 1 services, 2 profile. */
    public static android.support.v4.app.Fragment tab(com.jh.PassengerCarCarNet.activity.HomeActivity home, int index) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) home.findViewById(R.id.home_pager);
        pager.setCurrentItem(index);
        // Lets the pager's posted page change and fragment work run before the fragment is read.
        idleFor(100);
        return ((app.adapter.MainPagerAdapter) pager.getAdapter()).getItem(index);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when no listener is set, so a missing handler fails here
        // instead of passing silently.
        if (!view.performClick()) {
            throw new AssertionError("no click listener on " + activity.getResources().getResourceEntryName(id));
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
