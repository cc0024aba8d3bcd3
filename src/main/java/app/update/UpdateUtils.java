/*
 * Helpers that hand app updates to an external app-store package, build the upgrade query URL and
 * schedule a recurring wake-up task. startAppStoreToUpdate checks a stored signature flag and the
 * store's install state, then launches the store with extras chosen by isAppStoreOutdated.
 * buildQueryUrl gathers device, package and store state into one GET query string. scheduleCheck
 * posts checkTask on the shared main-thread handler, and startDaemonService pings the store
 * through both a service intent and a content-provider insert.
 */
package app.update;

import app.util.ApkMd5Utils;
import app.util.AppContextHolder;
import app.common.DeviceInfoUtils;
import app.util.Logger;
import app.util.PackageUtils;
import app.common.PrefUtils;
import app.common.ProcessUtils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class UpdateUtils {
    
    static Handler mainHandler;
    static {
        // Built on the main looper, so checkTask and any other posted work run on the UI thread
        // whatever thread calls scheduleCheck.
        mainHandler = new Handler(Looper.getMainLooper());
    }
    
    /**
     * 调用应用市场更新指定的应用
     * @return 
     *      0：调用成功
     *      -1：包名为空
     *      -2：没安装应用市场
     *      -3：调用异常
     *      -4：应用市场签名不正确
     */
    public static int startAppStoreToUpdate(Context context, String packageName, boolean autoDownload) {
        // The checks run in a fixed order, so an unset signature flag yields -4 even when
        // packageName is empty.
        int code = 0;
        try {
            // The default is false, so the result stays -4 until something stores true under this
            // key; a non-Boolean stored value fails the cast and ends as -3.
            boolean isAppStoreSignatureCorrect = (Boolean)PrefUtils.get("pref_key_is_appstore_signature_correct", false);
            if (!isAppStoreSignatureCorrect) {
                code = -4;
            } else if (TextUtils.isEmpty(packageName)) {
                code = -1;
            } else if (!PackageUtils.isInstalled(context, "com.qihoo.appstore")) {
                code = -2;
            } else {
                // getLaunchIntentForPackage returns null when the store has no launcher activity;
                // the putExtra below then throws and the catch turns it into -3.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.qihoo.appstore");
                intent.putExtra("from_out_side_start_type", 1302);
    			intent.putExtra("startype", 1302);
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			// An outdated store is sent a search-by-package request, while a current one gets
    			// the package name directly; autoDownload is only passed in the second case.
    			if (isAppStoreOutdated(context)) {
                    intent.putExtra("activityKey", "appInfo");
                    intent.putExtra("search_content", packageName);
                    intent.putExtra("exit_directly", true);
                    context.startActivity(intent);
                } else {
                    intent.putExtra("start_activity_index", 30);
                    intent.putExtra("from_out_side", packageName);
        			intent.putExtra("pkg_name", packageName);
        			intent.putExtra("auto_download", autoDownload);
        			intent.putExtra("exit_directly", true);
        			context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            code = -3;
            if (Logger.isDebug()) {
                Log.e("UpdateUtils", "startAppStoreToUpdate fail", e);
            }
        }
        return code;
    }
    
    private static String getQueryBaseUrl() {
        String host = System.getProperty("api.host");
        // With no api.host property the fixed default host is used; otherwise port 8090 is
        // appended, so a host value H gives "H:8090/index/upgrade?".
        return (host == null ? "https://update-server.example" : host + ":8090") + "/index/upgrade?";
    }
    
    public static String buildQueryUrl(Context context, String packageName) {
        String url = getQueryBaseUrl();
        StringBuilder sb = new StringBuilder(url);
        sb.append("package=").append(packageName);
        
        int versionCode = DeviceInfoUtils.getVersionCode(context, packageName);
        // The same installed version code is sent as both version and apk_version.
        sb.append("&version=").append(versionCode);
        sb.append("&apk_version=").append(versionCode);
        sb.append("&os=").append(Build.VERSION.SDK_INT);
        sb.append("&md5=").append(ApkMd5Utils.getMd5(context, packageName));
        sb.append("&m=").append(DeviceInfoUtils.getDeviceId(context));
        sb.append("&m2=").append(DeviceInfoUtils.getSecondDeviceId(context));
        sb.append("&sdk_version=").append("5.0.7");
        sb.append("&pst=").append(2001);
        sb.append("&src=update");
        
        // zs encodes store state: 0 means the store is not installed, 1 means installed with the
        // daemon process not running, 2 means both present.
        if (PackageUtils.isInstalled(AppContextHolder.getContext(), "com.qihoo.appstore")) {
            String appStoreVersion = "";
            PackageUtils.queryPackage("com.qihoo.appstore");
            PackageInfo appStoreInfo = PackageUtils.getPackageInfo(context, "com.qihoo.appstore");
            if (appStoreInfo != null) {
                // If package info cannot be read, v is sent as an empty value.
                appStoreVersion = appStoreInfo.versionName;
            }
            sb.append("&v=").append(appStoreVersion);
            if (!ProcessUtils.isRunning("com.qihoo.daemon")) {
                sb.append("&zs=").append(1);
            } else {
                sb.append("&zs=").append(2);
            }
        } else {
            sb.append("&zs=").append(0);
        }
        
        if (Logger.isDebug()) {
        }
        return sb.toString();
    }
    
    /**
     * Stays -1 until scheduleCheck first runs; it holds the number of checks per day.
     */
    static int checkInterval = -1;
    private static Runnable checkTask = new DaemonWakeupTask();
    public static void scheduleCheck(int checkCount) {
        // Removing first keeps at most one pending checkTask, so rescheduling replaces the old
        // timer rather than adding another.
        mainHandler.removeCallbacks(checkTask);
        UpdateUtils.checkInterval = checkCount;
        // One day in milliseconds (86,400,000, which fits in an int) divided by the count, e.g. 4
        // gives 21,600,000 ms, six hours; 0 throws ArithmeticException.
        long delay = 1000 * 60 * 60 * 24 / UpdateUtils.checkInterval;
        mainHandler.postDelayed(checkTask, delay);
    }
    
    public static void startDaemonService(Context context, int from) {
        // Each contact attempt has its own try, so a failed service start still lets the provider
        // insert run.
        try {
            Intent intent = new Intent();
            intent.setAction("com.qihoo.appstore.ACTION_DAEMON_CORE_SERVICE");
            intent.setPackage("com.qihoo.appstore");
            intent.putExtra("startType", from);
            intent.putExtra("start_type_app_package_name", context.getPackageName());
            context.startService(intent);
        } catch (Exception e) {
            if (Logger.isDebug()) {
                e.printStackTrace();
            }
        }
        
        try {
            ContentValues values = new ContentValues();
            values.put("startType", from);
            values.put("start_type_app_package_name", context.getPackageName());
            Uri uri = Uri.parse("content://com.qihoo.appstore.account.syncprovider/startapp");
            context.getContentResolver().insert(uri, values);
        } catch (Exception e) {
            if (Logger.isDebug()) {
                e.printStackTrace();
            }
        }
    }
    
    private static boolean isAppStoreOutdated(Context context) {
        // Starts as true so a store that is not installed, which throws NameNotFoundException,
        // counts as outdated; only versionCode 199801 or higher gives false.
        boolean result = true;
        PackageManager packageManager = context.getPackageManager();
        try {
            if (packageManager.getPackageInfo("com.qihoo.appstore", 0).versionCode >= 199801) {
                result = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }
}
