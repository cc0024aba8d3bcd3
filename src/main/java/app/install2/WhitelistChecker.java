/*
 * Reports every package as not whitelisted, so InstallPolicy falls through to PackageUtils.
 */
package app.install2;

import android.content.Context;

public class WhitelistChecker {

    public static boolean isWhitelisted(Context context, String packageName) {
        return false;
    }
}
