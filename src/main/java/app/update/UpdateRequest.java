/*
 * One update check for a package: its id, an optional fixed URL, a callback and the parsed update
 * entries.
 */
package app.update;

import android.text.TextUtils;

import com.qihoo.appstore.common.product.ApkUpdateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateRequest {
    
    public String packageName;
    
    /**
     * 请求序号
     */
    public int requestId;
    
    /**
     * 直接使用请求url
     */
    public String requestUrl;

    /**
     * Each successful query appends one entry, and handleQueryResult uses the first.
     */
    public List updates;
    
    /**
     * Nulled by removeRequest or after a result is delivered, which marks the request invalid.
     */
    public UpdateCallback callback;

    public boolean enabled = true;
    
    public UpdateRequest() {
        updates = new ArrayList();
    }
    
    /**
     * Parses one response into an ApkUpdateInfo, taking the request's packageName when the data
     * has none.
     */
    public void addUpdateInfo(JSONObject data) {
        ApkUpdateInfo ui = new ApkUpdateInfo();
        ui.parse(data);
        if (TextUtils.isEmpty(ui.packageName)) {
            // 如果data里没有包名（或者空），采用requst.packageName
            ui.packageName = packageName;
        }
        updates.add(ui);
    }
}
