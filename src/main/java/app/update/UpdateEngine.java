/*
 * Coordinates update checks for packages. Callers register a request and callback with addRequest,
 * then startRequest posts a QueryRunnable to a dedicated worker thread. Its outcome returns to the
 * main thread through QueryFailRunnable or QuerySuccessRunnable, which reach handleQueryResult. By
 * default the first update entry goes to UpdateWorker to install or download, and as a download
 * listener the engine installs finished type-1 downloads. init must run first, because it creates
 * workerThread and workerHandler.
 */
package app.update;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.util.AppContextHolder;
import app.util.Logger;
import app.download.DownloadListener;
import app.download.DownloadTaskManager;
import app.download2.DownloadInfo;
import app.install.InstallManager;

import com.qihoo.appstore.common.product.ApkUpdateInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpdateEngine implements DownloadListener {
    
    private static UpdateEngine instance = new UpdateEngine();
    public static UpdateEngine getInstance() {
        return instance;
    }
    
    /**
     * Next request id: ids start at 0, rise by one per addRequest and are never reused.
     */
    private int requestSeq;
    
    private String tag = "UpdateEngine";
    
    /**
     * workerThread stays null until init and also serves as the started flag.
     */
    HandlerThread workerThread;
    Handler workerHandler, mainHandler;
    
    /**
     * 检新任务
     */
    private List requests;
    
    /**
     * One shared worker handles the queries and update handling for every request.
     */
    UpdateWorker worker;
    
    public UpdateEngine() {
        worker = new UpdateWorker();
        mainHandler = new Handler(Looper.getMainLooper());
        requests = new ArrayList();
    }
    
    private void queryInBackground(UpdateRequest request) {
        Logger.check(request != null);
        if (request != null) {
            // out[0] starts false. It is shared by QueryFailRunnable, handleQueryResult and the
            // callback's handleQuery, which may set it to true.
            Boolean[] out = new Boolean[1];
            out[0] = false;
            workerHandler.post(new QueryRunnable(this, request, out));
        }
    }
    
    void handleQueryResult(UpdateRequest request, Boolean[] created) {
        Logger.debug("UpdateEngine", request.packageName + ": onQueryUpdateInfoSucess");
        // A return of 2 means the callback handles the updates itself, and onResult(false, 2)
        // fires only if it set created[0]. Any other return sends updates[0] to
        // worker.handleUpdate. That entry exists because a successful query always appends one.
        if (2 == request.callback.handleQuery(request, created)) {
            if (created[0]) {
                request.callback.onResult(false, 2, request, null);
            }
        } else {
            worker.handleUpdate((ApkUpdateInfo)request.updates.get(0));
        }
    }
    
    /**
     * removeRequest nulls the callback, so follow-ups already posted for a removed request see it
     * as invalid and do nothing.
     */
    final boolean isRequestValid(UpdateRequest request) {
        return request != null && request.callback != null;
    }
    
    /**
     * Returns the id used by startRequest and removeRequest; nothing is queried until
     * startRequest.
     */
    public int addRequest(String packageName, UpdateCallback callback) {
        Logger.assertTrue(workerThread != null, "please call UpdateEngine.init()");
        UpdateRequest request = new UpdateRequest();
        request.packageName = packageName;
        request.requestId = requestSeq++;
        request.callback = callback;
        requests.add(request);
        return request.requestId;
    }
    
    public void removeRequest(int requestId) {
        UpdateRequest u = null;
        if (requests != null && requests.size() > 0) {
            Iterator iterator = requests.iterator();
            while (iterator.hasNext()) {
                UpdateRequest x = (UpdateRequest)iterator.next();
                if (x != null && x.requestId == requestId) {
                    u = x;
                    break;
                }
            }
        }
        if (u != null) {
            // The callback is cleared before removal, so a query still in flight for this request
            // skips its callbacks; unknown ids are ignored.
            u.callback = null;
            requests.remove(u);
        }
    }
    
    @Override
    public void onProgress(DownloadInfo info) {
        
    }

    @Override
    public void onFinish(DownloadInfo info, boolean userPause) {
        Logger.debug(tag, "onDownloadChange " + info.status + " " + info.progress + " " + info.downloadedSize + " " + info.savePath);
        // Only a status of 200 with autoInstall set and a type of 1 triggers an install.
        if (info != null && info.status == 200 && info.autoInstall) {
            // 是否自动安装
            if (1 == info.type) {
                InstallManager.getInstance().install(AppContextHolder.getContext(), info);
            }
        }
    }
    
    public void init(Context context) {
        // A second call returns here, which keeps one worker thread and one listener registration.
        if (workerThread != null) return; // started by an earlier call
        workerThread = new HandlerThread("query-update-info");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        DownloadTaskManager.getInstance().addListener(this);
    }
    
    /**
     * Unknown ids or an empty list do nothing. Starting the same id again posts another query,
     * which appends another update entry.
     */
    public void startRequest(Context context, int requestId) {
        UpdateRequest request = null;
        if (requests != null && requests.size() > 0) {
            Iterator iterator = requests.iterator();
            while (iterator.hasNext()) {
                UpdateRequest u = (UpdateRequest)iterator.next();
                if (u != null && u.requestId == requestId) {
                    request = u;
                    break;
                }
            }
            if (request != null) {
                queryInBackground(request);
            }
        }
    }
    
    /**
     * Runs handleUpdate directly on the caller's thread, without a request or callback.
     */
    public boolean applyUpdate(ApkUpdateInfo update) {
        return worker.handleUpdate(update);
    }
}
