/*
 * Download state for one task, adding display, size, temp-file and redirect fields to the fields
 * inherited from TaskInfoBase.
 */
package app.download2;

import android.text.TextUtils;

import app.task.TaskInfoBase;

import java.util.concurrent.Future;

public class DownloadInfo extends TaskInfoBase {
	
    public boolean autoInstall = true;
    
    public String name, path;
    public long size;
    public int type, installMode;
    
    public String tempFile, redirectUrl;
    public long offset;
    
    public Future future;
    
    public boolean hasPath() {
        return !TextUtils.isEmpty(path);
    }
    
    /**
     * Rolls the task back to its partial-download state by copying tempFile, offset and
     * redirectUrl into savePath, downloadedSize and downloadUrl. These copies must come before
     * those three fields are cleared below.
     */
    public void reset() {
        savePath = tempFile; 
        downloadedSize = offset; 
        downloadUrl = redirectUrl;
        filePath = null;
        path = null; md5 = null;
        size = 0; 
        tempFile = null; redirectUrl = null;
        offset = 0;
    }
    
}
