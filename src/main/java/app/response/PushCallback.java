package app.response;

import android.content.Context;
import android.os.Handler;

/**
 * The reply to binding the push channel; the receiver only logs it.
 */
public class PushCallback extends ActivityResponseCallback {

    public PushCallback(Context context, Handler handler) {
        // context is not used; only the handler goes to ActivityResponseCallback.
        super(handler);
    }
}
