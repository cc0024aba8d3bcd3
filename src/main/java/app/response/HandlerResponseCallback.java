package app.response;

import android.os.Handler;

/**
 * The reply to a fence command sent from the fence list; it reads like FenceSettingResponseHandler.
 */
public class HandlerResponseCallback extends FenceSettingResponseHandler {

    public HandlerResponseCallback(Handler handler) {
        // Posts exactly what FenceSettingResponseHandler posts; only the type name differs.
        super(handler);
    }
}
