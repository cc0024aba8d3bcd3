package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Stand-in for the Baidu Push SDK's PushMessageReceiver. The SDK is a jar that no registry
 * serves, and its service can't be had. The stand-in does NOT speak Baidu's protocol: it turns
 * broadcasts of its own into calls of the app's callbacks, so that a run or a test can deliver a
 * push. The manifest registers the app's receiver (not exported) for the three actions below, so
 * send them to the app's own package, for example:
 *
 * <pre>
 * context.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
 *         .setPackage(context.getPackageName())
 *         .putExtra("message", "{\"title\":\"车辆体检\",\"description\":\"{...}\"}"));
 * </pre>
 *
 * Actions and extras (Strings unless marked):
 * <ul>
 * <li>com.baidu.android.pushservice.action.MESSAGE: onMessage(context, "message", "custom_content").</li>
 * <li>com.baidu.android.pushservice.action.notification.CLICK:
 *     onNotificationClicked(context, "title", "description", "custom_content").</li>
 * <li>com.baidu.android.pushservice.action.RECEIVE, with the extra "method" naming the callback:
 *   <ul>
 *   <li>"bind": onBind(context, "error_code", "appid", "user_id", "channel_id", "request_id")</li>
 *   <li>"unbind": onUnbind(context, "error_code", "request_id")</li>
 *   <li>"set_tags", "del_tags": onSetTags / onDelTags(context, "error_code", "success_tags", "fail_tags", "request_id")</li>
 *   <li>"list_tags": onListTags(context, "error_code", "tags", "request_id")</li>
 *   <li>"notification_arrived": onNotificationArrived(context, "title", "description", "custom_content")</li>
 *   </ul>
 *   "error_code" is an int extra (0, success, when absent). "success_tags", "fail_tags" and
 *   "tags" are String ArrayList extras.</li>
 * </ul>
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    private static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    private static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    private static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String custom = intent.getStringExtra("custom_content");
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra("message"), custom);
        } else if (ACTION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"), custom);
        } else if (ACTION_RECEIVE.equals(action)) {
            String method = intent.getStringExtra("method");
            int error = intent.getIntExtra("error_code", 0);
            String requestId = intent.getStringExtra("request_id");
            List<String> successTags = intent.getStringArrayListExtra("success_tags");
            List<String> failTags = intent.getStringArrayListExtra("fail_tags");
            if ("bind".equals(method)) {
                onBind(context, error, intent.getStringExtra("appid"), intent.getStringExtra("user_id"),
                        intent.getStringExtra("channel_id"), requestId);
            } else if ("unbind".equals(method)) {
                onUnbind(context, error, requestId);
            } else if ("set_tags".equals(method)) {
                onSetTags(context, error, successTags, failTags, requestId);
            } else if ("del_tags".equals(method)) {
                onDelTags(context, error, successTags, failTags, requestId);
            } else if ("list_tags".equals(method)) {
                onListTags(context, error, intent.getStringArrayListExtra("tags"), requestId);
            } else if ("notification_arrived".equals(method)) {
                onNotificationArrived(context, intent.getStringExtra("title"), intent.getStringExtra("description"), custom);
            }
        }
    }
}
