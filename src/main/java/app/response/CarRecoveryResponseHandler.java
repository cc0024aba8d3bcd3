/*
 * Turns the result of a wake-up request into an empty message on the given Handler, with what 200
 * for success and 400 for failure, and logs each outcome. The receiver gets only the what code and
 * no body data.
 */
package app.response;

import android.os.Handler;

import app.util.Logger;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * 车辆唤醒成功失败处理
 */
public class CarRecoveryResponseHandler extends JsonHttpResponseHandler {

    private Handler handler ;

    public CarRecoveryResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        // This overload receives replies whose body was text rather than parsed JSON. A status of
        // 200 here is still reported as success.
        if(statusCode == 200){
            Logger.info("CarRecoveryResponseHandler", "唤醒tbox成功") ;
            handler.sendEmptyMessage(200) ;
        }else{
            Logger.info("CarRecoveryResponseHandler", "唤醒tbox失败") ;
            handler.sendEmptyMessage(400) ;
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        Logger.info("CarRecoveryResponseHandler", "唤醒tbox失败") ;
        handler.sendEmptyMessage(400) ;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("CarRecoveryResponseHandler", "唤醒tbox成功") ;
        handler.sendEmptyMessage(200) ;
    }
}
