package app.response;

import android.os.Handler;

/**
 * The reply to a password reset: 200 when the new password was sent, otherwise the server's
 * message in obj.
 */
public class ResetPasswordResponseHandler extends ActivityResponseCallback {

    public ResetPasswordResponseHandler(Handler handler) {
        // All reply handling comes from ActivityResponseCallback; this class only names the reply.
        super(handler);
    }
}
