/*
 * Decides whether a downloaded file may be installed, using a blacklist, an install mode, a
 * whitelist and then PackageUtils.
 */
package app.install2;

import android.content.Context;

import app.util.PackageUtils;
import app.download2.DownloadInfo;

public class InstallPolicy {

    /**
     * A blacklisted file keeps true, installMode 1 gives false, and a whitelisted file gives true;
     * otherwise PackageUtils decides. With both checkers returning false, mode 1 yields false and
     * any other mode yields PackageUtils' answer.
     */
    public static boolean canInstall(Context context, DownloadInfo info) {
        boolean can = true;
        if (!BlacklistChecker.isBlacklisted(context, info.filePath)) {
            if (info.installMode == 1) {
                can = false;
            } else if (!WhitelistChecker.isWhitelisted(context, info.filePath)) {
                can = PackageUtils.canInstall(context, info.filePath);
            }
        }
        return can;
    }
}
