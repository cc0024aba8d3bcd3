package app.response;

import app.util.ApiUrls;
import app.util.CachePaths;
import app.util.Logger;

import java.io.File;

/**
 * Uploads photo.jpg from the external cache dir to port 8090 of the base host; the file has to be
 * written before start().
 */
class PhotoUploadThread extends Thread {

    final CarApi client;
    private final PhotoUploadCallback responseHandler;

    PhotoUploadThread(CarApi client, PhotoUploadCallback responseHandler) {
        this.client = client;
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        File file = new File(CachePaths.externalCacheDirPath, "photo.jpg");
        Logger.logError("HttpClient", "PATH  " + file.getAbsolutePath());
        // The upload runs on this thread; results reach the callback passed in.
        client.uploadFile(file, ApiUrls.baseHost + ":8090" + "/filemanager/upload", responseHandler);
    }

}
