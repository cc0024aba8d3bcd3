package com.jh.PassengerCarCarNet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.jh.PassengerCarCarNet.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start under its host: the backend stand-in, then the app through its manifest's
 * MAIN/LAUNCHER intent. Each screen the app comes to is printed with its texts and saved as a PNG
 * in target/. On the first launch that is the terms screen; the user's one tap on 同意 then brings
 * the login screen. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws IOException {
        // The server comes up before the app so that its first requests are answered.
        AppRun.server();
        // This is the manifest's launcher intent, so the screen that opens is the one a
        // home-screen tap would open.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = settle(Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get());
        show(screen);
        View agree = screen.findViewById(R.id.agree);
        // Agreement is only asked on the first launch; otherwise the first screen is the only one
        // shown.
        if (agree != null && agree.isShown()) {
            agree.performClick();
            // The screen that the agree tap started is still queued on this activity, so settle
            // follows it from here.
            show(settle(screen));
        }
    }

    /** Follows the screens the app opens by itself until one stays. */
    private static Activity settle(Activity screen) {
        while (true) {
            // Three seconds of simulated time let timed forwards run; the loop ends only at a
            // screen that starts none.
            AppRun.idleFor(3000);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                return screen;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void show(Activity screen) throws IOException {
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // This needs a laid-out decor view, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/ must exist; screens of the same class overwrite one PNG.
        File png = new File("target", screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getPath());
    }

    private static void printTexts(View view) {
        // isShown also checks the ancestors, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
