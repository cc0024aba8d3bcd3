/*
 * Reports every package as not blacklisted, whatever the context or name.
 */
package app.install2;

import android.content.Context;

public class BlacklistChecker {

    public static boolean isBlacklisted(Context context, String packageName) {
        return false;
    }
}
