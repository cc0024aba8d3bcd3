/*
 * Background half of ApkFileCleaner.startClean: it runs cleanApkFiles on the AsyncTask thread and
 * returns no result.
 */
package app.download2;

import android.os.AsyncTask;

class CleanTask extends AsyncTask {

    final ApkFileCleaner owner;
    
    CleanTask(ApkFileCleaner p0) {
        owner = p0;
    }
    
    protected Void cleanInBackground(Void... params) {
        owner.cleanApkFiles();
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask hands over an Object array, but execute was given a Void[], so this
        // cast holds.
        return cleanInBackground((Void[]) params);
    }
}
