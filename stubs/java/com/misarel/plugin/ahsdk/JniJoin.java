package com.misarel.plugin.ahsdk;

import android.app.Activity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the misarel anti-hijack SDK's JniJoin, whose native library can't be had; the work
 * is done in Java. refreshCpuMemoryInfo is called while an activity of the app holds the focus,
 * and notes that activity. loseFocus is called when that activity loses the focus without a touch
 * of the user, that is when another window has come over it. It warns the user with a toast that
 * names the app, unless the activity is closing.
 */
public final class JniJoin {
    private static WeakReference<Activity> focused = new WeakReference<>(null);

    private JniJoin() {
    }

    public static void refreshCpuMemoryInfo(Activity activity) {
        focused = new WeakReference<>(activity);
    }

    public static void loseFocus() {
        Activity activity = focused.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CharSequence app = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        Toast.makeText(activity.getApplicationContext(), app + "已被其他窗口覆盖，请注意您的信息安全", Toast.LENGTH_LONG).show();
    }
}
