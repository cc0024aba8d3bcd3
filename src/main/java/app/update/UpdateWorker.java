/*
 * Performs the blocking parts of an update check and turns an update entry into an install or a
 * download. queryUpdateInfo fetches the JSON, appends an entry to the request and hands the
 * response to UpdateConfig. verifySignature records a check of the store signature in preferences.
 * handleUpdate reuses an existing download task or builds one from the entry.
 */
package app.update;

import app.util.AppContextHolder;
import app.util.Logger;
import app.common.PrefUtils;
import app.common.SignatureVerifier;
import app.util.UrlUtils;
import app.download2.DownloadInfo;
import app.download.DownloadTaskManager;
import app.install.InstallManager;
import app.net.HttpClient2;
import app.patch.PatchManager;

import android.text.TextUtils;

import com.qihoo.appstore.common.product.ApkUpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateWorker {
    
    public UpdateWorker() {
        
    }
    
    public boolean verifySignature() {
        boolean ok = SignatureVerifier.verify("com.qihoo.appstore", null);
        PrefUtils.put("pref_key_is_appstore_signature_correct", ok);
        return ok;
    }
    
    /**
     * Starts the daemon service with code 2001 on every call. A URL built here is kept on the
     * request, so later queries reuse it. Returns true only when a non-empty response parses as
     * JSON; an empty response or a JSONException gives false.
     */
    public boolean queryUpdateInfo(UpdateRequest request) {
        boolean success = false;
        UpdateUtils.startDaemonService(AppContextHolder.getContext(), 2001);
        if (TextUtils.isEmpty(request.requestUrl)) {
            request.requestUrl = UpdateUtils.buildQueryUrl(AppContextHolder.getContext().getApplicationContext(), request.packageName);
        }
        if (request != null && !TextUtils.isEmpty(request.requestUrl)) {
            HttpClient2 client = new HttpClient2(false);
            String response = client.get(request.requestUrl);
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    request.addUpdateInfo(jsonObject);
                    // Config is parsed after the entry is added, and it posts its own application
                    // to the main thread.
                    UpdateConfig.getInstance().parseConfig(jsonObject);
                    success = true;
                    Logger.debug("UpdateWorker", "queryUpdateInfo response = " + response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }
    
    public boolean handleUpdate(ApkUpdateInfo update) {
        boolean handled = false;
        // An existing task with the same download id is reused so its progress and paths carry
        // over; otherwise a new DownloadInfo is built from the entry.
        DownloadInfo info = DownloadTaskManager.getInstance().getTask(update.getDownloadId());
        if (info == null) {
            info = update.toDownloadInfo();
        }
        if (!PatchManager.getInstance().checkReady()) {
            // When patches are not ready, reset rolls the task back to its temp file, offset and
            // redirect URL and nulls filePath, so the download branch below runs.
            if (info.hasPath()) {
                info.reset();
            }
        }
        // 已有可用的本地文件时直接安装，否则开始下载
        if (!TextUtils.isEmpty(info.filePath) && UrlUtils.isLocalFile(info.filePath)) {
            InstallManager.getInstance().install(AppContextHolder.getContext(), info);
            handled = true;
        } else {
            DownloadTaskManager.getInstance().startTask(info);
            handled = true;
        }
        // Both branches set handled, so the result does not say whether the install or download
        // succeeded.
        return handled;
    }
}
