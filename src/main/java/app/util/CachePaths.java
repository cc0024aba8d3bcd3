/*
 * Holds cache folder paths and two string keys, all computed once on class load from
 * PassengerCarApplication, which must therefore exist first.
 */
package app.util;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

import java.io.File;

public class CachePaths {
    public static String cacheDirPath = PassengerCarApplication.getInstance().getCacheDir().getPath() + File.separator;
    /**
     * Falls back to the internal cache path when getExternalCacheDir returns null.
     */
    public static String externalCacheDirPath = PassengerCarApplication.getInstance().getExternalCacheDir() != null ? PassengerCarApplication.getInstance().getExternalCacheDir().getPath() + File.separator : cacheDirPath;
    public static String cacheSubDirPath = cacheDirPath + File.separator + "cache" + File.separator;
    public static String homeActionKey = "KEY_HOME_ACTION";
    public static String restartActionName = "ACTION_RESTART_APP";
}
