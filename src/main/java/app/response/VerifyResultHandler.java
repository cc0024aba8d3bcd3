package app.response;

import android.os.Handler;

/**
 * The reply to an image-captcha check. Every message carries arg1 = 1, which tells the login
 * screen's handler that this is a check result and not a captcha image.
 */
public class VerifyResultHandler extends ActivityResponseCallback {

    public VerifyResultHandler(Handler handler) {
        // This 1 is what sets arg1; without it, a check result reads like a captcha image on the
        // login screen.
        super(handler, 1);
    }
}
