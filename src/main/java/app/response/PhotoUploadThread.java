package app.response;

import app.util.ApiUrls;
import app.util.Logger;

import java.io.File;

/**
 * Uploads the photo file it is given, under the given name, to port 8090 of the base host; the file
 * has to be written before start().
 */
class PhotoUploadThread extends Thread {

    final CarApi client;
    private final PhotoUploadCallback responseHandler;
    private final File file;
    private final String name;

    PhotoUploadThread(CarApi client, PhotoUploadCallback responseHandler, File file, String name) {
        this.client = client;
        this.responseHandler = responseHandler;
        this.file = file;
        this.name = name;
    }

    @Override
    public void run() {
        Logger.logError("HttpClient", "PATH  " + file.getAbsolutePath());
        // The upload runs on this thread; results reach the callback passed in.
        client.uploadFile(file, name, ApiUrls.baseHost + ":8090" + "/filemanager/upload", responseHandler);
    }

}
