/*
 * Holds server settings from the "config" object of a query response, and applies them on the main
 * thread. parseConfig runs on the query worker thread and posts UpdateConfigTask, which calls
 * applyConfig, so the fields are written on one thread and read on another. Applying schedules
 * periodic checks when keepLive is set, and starts patch downloads when both patch URLs are
 * non-empty.
 */
package app.update;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.patch.PatchManager;

import org.json.JSONObject;

public class UpdateConfig {
    
    private static UpdateConfig instance = new UpdateConfig(); 
    
    public static UpdateConfig getInstance() {
        return instance;
    }
    
    public boolean keepLive;
    public int liveCount;
    
    String libPatchUrl, libPatch1Url;
    
    private Handler handler = new Handler(Looper.getMainLooper());
    
    final void applyConfig() {
        if (keepLive) {
            // A count below 1, such as 0 or -3, is raised to 1 before scheduling.
            liveCount = Math.max(liveCount, 1);
            UpdateUtils.scheduleCheck(liveCount);
        }
        if (!TextUtils.isEmpty(libPatchUrl) && !TextUtils.isEmpty(libPatch1Url)) {
            PatchManager.getInstance().downloadPatches(libPatchUrl, libPatch1Url);
        }
    }
    
    /**
     * Without "config" the previous values stay, but applyConfig still runs. Missing keys default
     * to keepLive on, liveCount 5 and empty URLs, so no patch download starts. Returns true in
     * every case.
     */
    public boolean parseConfig(JSONObject response) {
        JSONObject config = response.optJSONObject("config");
        if (config != null) {
            keepLive = config.optInt("keepLive", 1) == 1;
            liveCount = config.optInt("liveCount", 5);                
            libPatchUrl = config.optString("libpatch_so_url");
            libPatch1Url = config.optString("libpatch1_so_url");
        }
        handler.post(new UpdateConfigTask(this));
        return true;
    }
}
