/*
 * Deletes files whose names end in "apk" from the download root directory, on an AsyncTask
 * background thread. One shared instance keeps at most one task from startClean at a time.
 * startClean creates a CleanTask, and that task calls back into cleanApkFiles off the main thread.
 */
package app.download2;

import app.download.DownloadPathManager;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;

public class ApkFileCleaner {
    private static ApkFileCleaner instance = new ApkFileCleaner();
    private AsyncTask cleanTask;
    
    public static ApkFileCleaner getInstance() {
        return instance;
    }
    
    private AsyncTask createTask() {
        return new CleanTask(this);
    }
    
    /**
     * Only the top level of the root is scanned, and subdirectories are not entered. A null
     * listing (unreadable or not a directory) or an empty one deletes nothing. Any exception is
     * printed and ends the loop early.
     */
    final void cleanApkFiles() {
        String dirPath = DownloadPathManager.getInstance().getDownloadRootDir();
        File file = new File(dirPath);
        if (file != null) {
            try {
                if (file.exists()) {
                    File[] fileArray = file.listFiles();
                    if (fileArray != null && fileArray.length > 0) {
                        for (File f : fileArray) {
                            if (f.exists() && !TextUtils.isEmpty(f.getName()) && f.getName().endsWith("apk")) {
                                f.delete();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    public void startClean() {
        // A new task starts only when none exists yet or the last one has finished, so calls made
        // while a clean is pending or running are ignored.
        if (cleanTask == null || cleanTask.getStatus() == AsyncTask.Status.FINISHED) {
            cleanTask = createTask();
            cleanTask.execute(new Void[0]);
        }
    }
}
