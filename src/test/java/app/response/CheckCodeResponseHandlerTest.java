/*
 * Feeds CheckCodeResponseHandler one success and three failures, then checks the messages it posts
 * to a main-looper Handler. A reply with a message field arrives with the HTTP status as what and
 * the message text as obj. A failure with no body, or with a body that lacks "message", arrives as
 * 500, whatever its status: the fourth call's 400 comes out as 500.
 */
package app.response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckCodeResponseHandlerTest {
    private final List<Message> received = new ArrayList<>();
    /**
     * The callback stores a copy made with Message.obtain, because the looper recycles the
     * dispatched message once the callback returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        received.add(Message.obtain(message));
        return true;
    });

    @Test
    public void smsCodeAnswersReachTheScreenAsMessagesOrServerErrors() throws Exception {
        CheckCodeResponseHandler codeHandler = new CheckCodeResponseHandler(handler);
        codeHandler.onSuccess(200, null, new JSONObject("{\"code\":\"0\",\"message\":\"验证码已发送\"}"));
        codeHandler.onFailure(400, null, new Throwable(), new JSONObject("{\"code\":\"1\",\"message\":\"手机号已注册\"}"));
        codeHandler.onFailure(500, null, new Throwable(), (JSONObject) null);
        codeHandler.onFailure(400, null, new Throwable(), new JSONObject("{\"code\":\"1\"}"));
        // The handler only queues its messages on the main looper; idling it dispatches all four
        // before the assertions read received.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, received.size());
        assertEquals(200, received.get(0).what);
        assertEquals("验证码已发送", received.get(0).obj);
        assertEquals(400, received.get(1).what);
        assertEquals("手机号已注册", received.get(1).obj);
        assertEquals(500, received.get(2).what);
        assertEquals(500, received.get(3).what);
    }
}
