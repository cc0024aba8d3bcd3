package app.response;

import android.os.Handler;

/**
 * The reply to starting a diagnosis; it reads like a remote command's reply (CallCarCallback).
 */
public class CheckResultCallback extends CallCarCallback {

    public CheckResultCallback(Handler handler) {
        // Replies arrive exactly as CallCarCallback posts them, with 0 as its second argument.
        super(handler, 0);
    }
}
