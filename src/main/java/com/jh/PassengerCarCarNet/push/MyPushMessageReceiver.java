/*
 * Receives push-service callbacks, adds a timestamped entry for most of them to the shared
 * PushUtils.logContent text, and turns incoming messages into in-app broadcasts, status-bar
 * notifications or a dialog. onMessage parses the JSON payload and picks one branch by its title
 * or by the code inside its nested description. Car-control, state, check-up and parameter results
 * go out as broadcasts restricted to this package, while alarms, activities and surveys become
 * notifications that open WelcomeActivity with a numeric type extra. The low-battery case goes
 * through notifyUser, which shows a dialog when this app's activity is on top and a notification
 * otherwise. onBind uploads the channel id through CarApi and passes the handler to the callback
 * for the reply.
 */
package com.jh.PassengerCarCarNet.push;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.WelcomeActivity;

import app.response.CarApi;
import app.response.PushCallback;

import app.util.ApiUrls;
import app.util.DialogFactory;
import app.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {
	/** TAG to Log */
	public static final String logTag = MyPushMessageReceiver.class
			.getSimpleName();

	/**
	 * Package name that isAppInForeground requires as the prefix of the top activity's class name.
	 */
	public static String getAppPackage(Context context) {
		return context.getPackageName();
	}

	/**
	 * Created on the first showDialog call and reused after that.
	 */
	private DialogFactory dialogBuilder;
	/**
	 * At most one dialog is kept here; it is package-visible so DismissClickListener can dismiss
	 * it and set it to null.
	 */
	Dialog dialog;
	/**
	 * Created with the receiver and passed to PushCallback in onBind.
	 */
	Handler handler = new ReceiverHandler(this);

	/**
	 * Appends one timestamped line to PushUtils.logContent; with existing text "a" at 12:05:33 and
	 * content "x", the result is "a\n12-05-33: x". A newline is added only when the log already
	 * holds text, so the first entry has no leading blank line.
	 */
	private void appendLog(Context context, String logContent) {
		Logger.debug(logTag, "updateContent");

		Intent intent = new Intent("com.jh.PassengerCarCarNet.carstate");
		String logText = "" + PushUtils.logContent;

		if (!logText.equals("")) {
			logText += "\n";
		}

		SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
		logText += sdf.format(new Date());
		logText += ": ";
		logText += logContent;

		PushUtils.logContent = logText;
	}

	/**
	 * Posts an auto-cancelling notification under id 110, so each new call replaces the one this
	 * method posted before; tapping it opens WelcomeActivity with the type extra.
	 */
	private void showNotification(Context context, String description, int type) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent(context, WelcomeActivity.class);
		intent.putExtra("type", type);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for WelcomeActivity
		// across both notification methods, so its extras become those of the latest call.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon).setTicker("您的车有状态更新")
				.setContentTitle("智行助手").setContentText(description)
				.setContentIntent(pendingIntent).setNumber(1);
		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(110, notification);
	}

	/**
	 * Like showNotification, but it also carries a url extra and uses id 1, so it does not replace
	 * a notification posted under id 110.
	 */
	private void showNotificationWithUrl(Context context, String description,
			int type, String url) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent(context, WelcomeActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("url", url);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon).setTicker("您的车有状态更新")
				.setContentTitle("智行助手").setContentText(description)
				.setContentIntent(pendingIntent).setNumber(1);
		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(1, notification);
	}

	/**
	 * Dismisses any dialog still shown before building a new one, so at most one confirm dialog is
	 * on screen; its button listener clears the field.
	 */
	private void showDialog(Context context, String title, String description) {
		if (dialogBuilder == null) {
			dialogBuilder = new DialogFactory();
		}
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
		dialog = dialogBuilder.createContentDialog(context, title, description,
				"确认", new DismissClickListener(this));
		// The dialog is built from the receiver's context rather than an activity, so its window
		// is given the system alert type.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		MisarelViewHelper.show(dialog);
	}

	/**
	 * Chooses the dialog when this app is in front and the notification, which carries the type,
	 * otherwise; the title is used only by the dialog.
	 */
	private void notifyUser(Context context, String title, String description,
			int type) {
		if (isAppInForeground(context)) {
			showDialog(context, title, description);
		} else {
			showNotification(context, description, type);
		}
	}

	/**
	 * Asks for at most one running task and returns its top activity's class name, or null when
	 * the list is null or empty.
	 */
	public static String getTopActivityName(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		return tasks != null && !tasks.isEmpty() ? tasks.get(0).topActivity.getClassName() : null;
	}

	/**
	 * Counts the app as in front when the top class name starts with the package name;
	 * com.jh.PassengerCarCarNet with top com.jh.PassengerCarCarNet.activity.WelcomeActivity gives
	 * true, and a null on either side gives false.
	 */
	public static boolean isAppInForeground(Context context) {
		String packageName = getAppPackage(context);
		String topActivityClassName = getTopActivityName(context);
		Logger.debug("TAG", "packageName=" + packageName
				+ ",topActivityClassName=" + topActivityClassName);

		if (packageName != null && topActivityClassName != null
				&& topActivityClassName.startsWith(packageName)) {
			Logger.debug("TAG", "---> isRunningForeGround");
			return true;
		} else {
			Logger.debug("TAG", "---> isRunningBackGround");
			return false;
		}
	}

	/**
	 * The channel id is passed to setBaseUrl before errorCode is checked, so that call also
	 * happens on a failed bind. A non-null channel id is then uploaded with the subscription flag
	 * "true", and the reply goes to a PushCallback built on this receiver's handler.
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Logger.debug(logTag, responseString);
		PassengerCarApplication.getInstance().setBaseUrl(channelId);
		if (errorCode == 0) {
			// 绑定成功
			Logger.debug(logTag, "绑定成功");
		}
		if (channelId != null) {
			Logger.debug(logTag, "上传channelId" + channelId);
			PushCallback callback = new PushCallback(context, handler);
			CarApi.getInstance().setSubscriptionEnabled(context, channelId,
					"true", callback);
		}
	}

	/**
	 * Logs the tag-deletion result and adds it to the shared log without acting on errorCode.
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Logger.debug(logTag, responseString);

		appendLog(context, responseString);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Logger.debug(logTag, responseString);

		appendLog(context, responseString);
	}

	/**
	 * With a description field, the message takes the first matching branch below in the order
	 * written; without one, only a top-level code of params.config.result.new is handled. Any
	 * JSONException, such as a missing title or content, ends the parsing and is printed, and the
	 * message is still logged.
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "透传消息 onMessage=(" + message
				+ ") customContentString=" + customContentString;
		Logger.debug(logTag, messageString);

		// 解析收到的不安全JSON串
		if (!TextUtils.isEmpty(message)) {
			try {
				JSONObject jsonObject = new JSONObject(message);

				if (!jsonObject.isNull("description")) {

					// getString throws when the title is missing, so such a message ends in the
					// catch before any branch runs.
					Logger.debug("pushdebug", "description不为null，title为"
							+ jsonObject.getString("title"));

					// The description is read as a string, all backslashes are removed, and the
					// rest is parsed as JSON; a doubly escaped {\"code\":\"state.new\"} becomes
					// {"code":"state.new"}.
					JSONObject description = new JSONObject(
							jsonObject.getString("description").replace("\\", ""));

					// Car-control result: action, result and vin must all be present in content;
					// actionresult joins action and result, so lock and 1 give lock1.
					if (jsonObject.getString("title").equals("车控")) {
						// 收到的推送内容转换为jsonobject
						JSONObject content = description
								.getJSONObject("content");
						String action = content.getString("action");
						String result = content.getString("result");
						String vin = content.getString("vin");
						String actionresult = action + result;
						Intent intent = new Intent();
						intent.setAction("com.jh.PassengerCarCarNet.carstate");
						intent.setPackage(context.getPackageName());
						intent.putExtra("type", jsonObject.getString("title"));
						intent.putExtra("action", action);
						intent.putExtra("result", result);
						intent.putExtra("actionresult", actionresult);
						intent.putExtra("vin", vin);
						context.sendBroadcast(intent);
					} else if (description != null
							&& !description.isNull("code")
							&& description.getString("code").equals(
									"alarm.fire.on.new")) {

						// The alarm.fire.on.new code is checked before every later title; the
						// notification shows the top-level title as its text with type 300.
						Logger.debug("pushdebug", "收到状态改变推送");
						showNotification(context,
								jsonObject.optString("title"), 300);

					} else if (description != null
							&& !description.isNull("code")
							&& description.getString("code").equals("state.new")) {

						// state.new broadcasts only the vin and the title.
						JSONObject content = description
								.getJSONObject("content");
						String vin = content.getString("vin");
						Intent intent = new Intent();

						intent.setAction("com.jh.PassengerCarCarNet.carstate");
						intent.setPackage(context.getPackageName());
						intent.putExtra("vin", vin);
						intent.putExtra("type", jsonObject.getString("title"));
						context.sendBroadcast(intent);

					} else if (jsonObject.getString("title").equals("车辆体检")) {
						// Check-up result: vin and result must be present and are broadcast like
						// the car-control case, but without an action.
						JSONObject content = description
								.getJSONObject("content");
						String vin = content.getString("vin");
						String result = content.getString("result");

						Intent intent = new Intent();
						intent.putExtra("type", jsonObject.getString("title"));
						intent.putExtra("vin", vin);
						intent.putExtra("result", result);

						intent.setAction("com.jh.PassengerCarCarNet.carstate");
						intent.setPackage(context.getPackageName());
						context.sendBroadcast(intent);

					} else if (jsonObject.getString("title").equals("低电量告警")) {
						Logger.debug("pushdebug", "收到低电告警推送");
						// Low battery: the text puts the car description found by vin between two
						// string resources, and notifyUser picks a dialog or a notification with
						// type 200.
						JSONObject content = description.optJSONObject("content");
						String vin = content.optString("vin");
						String carname = PassengerCarApplication.getInstance()
								.getCarDescription(vin);
						String content_hardcode = context
								.getString(R.string.pushmsg_lvl0_lowbattery_notifycontent_text_header)
								+ carname
								+ context
								.getString(R.string.pushmsg_lvl0_lowbattery_notifycontent_text_footer);
						String title_hardcode = context
								.getString(R.string.pushmsg_lvl0_lowbattery_notifytitle_text);
						notifyUser(context, title_hardcode, content_hardcode,
								200);
					} else if ("alarm.powerlevel.new".equals(description
							.optString("code"))) {
						// Matched by code only after all earlier titles and codes fail; the des
						// field of content becomes the notification text, with type 400.
						Logger.debug("pushdebug", "收到lv3低电推送");
						showNotification(context, description
								.optJSONObject("content").optString("des"), 400);
					} else if (jsonObject.getString("title").equals("活动服务")) {
						{
							Logger.debug("pushdebug", "收到活动服务推送");
							// The description and url from content are passed unchanged to a
							// type-400 notification.
							String description_hardcode = description
									.optJSONObject("content").optString(
											"description");
							String title_hardcode = context
									.getString(R.string.pushmsg_lvl10_activity_notifytitle_text);
							showNotificationWithUrl(context,
									description_hardcode, 400, description
											.optJSONObject("content").optString(
													"url"));
						}
					} else if (jsonObject.getString("title").equals("调查问卷")) {
						{
							Logger.debug("pushdebug", "收到调查问卷推送");
							// Survey: same as the activity case, but with type 500 and the url
							// appended to ApiUrls.apiRoot.
							String description_hardcode = description
									.optJSONObject("content").optString(
											"description");
							String title_hardcode = context
									.getString(R.string.pushmsg_lvl11_research_notifytitle_text);
							showNotificationWithUrl(context,
									description_hardcode, 500, ApiUrls.apiRoot
											+ description.optJSONObject(
													"content").optString("url"));
						}
					}

				} else {
					// Parameter-change result: uuid, result and vin are read with optString, so
					// any absent field is sent as an empty string on the modifyparams action.
					if (jsonObject.has("code")
							&& jsonObject.optString("code").equals(
									"params.config.result.new")) {
						Logger.debug("pushdebug", "收到修改tbox参数推送");
						String uuid = jsonObject.optString("uuid");
						String result = jsonObject.optString("result");
						String vin = jsonObject.optString("vin");
						Intent intent = new Intent();
						intent.setAction("com.jh.PassengerCarCarNet.modifyparams");
						intent.setPackage(context.getPackageName());
						intent.putExtra("uuid", uuid);
						intent.putExtra("result", result);
						intent.putExtra("vin", vin);
						context.sendBroadcast(intent);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Reached both after success and after a caught parse failure.
		appendLog(context, messageString);
	}

	/**
	 * Logs the arrival; custom content is parsed for mykey, and a parse failure is printed so the
	 * log entry is still added.
	 */
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知到达 onNotificationArrived  title=\"" + title
				+ "\" description=\"" + description + "\" customContent="
				+ customContentString;
		Logger.debug(logTag, notifyString);

		// 解析收到的不安全JSON串
		if (!TextUtils.isEmpty(customContentString)) {
			try {
				JSONObject jsonObject = new JSONObject(customContentString);
				if (!jsonObject.isNull("mykey")) {
					String mykeyValue = jsonObject.getString("mykey");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		appendLog(context, notifyString);
	}

	/**
	 * Same handling as onNotificationArrived, for a tapped notification.
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 onNotificationClicked title=\"" + title
				+ "\" description=\"" + description + "\" customContent="
				+ customContentString;
		Logger.debug(logTag, notifyString);

		// 解析收到的不安全JSON串
		if (!TextUtils.isEmpty(customContentString)) {
			try {
				JSONObject jsonObject = new JSONObject(customContentString);
				if (!jsonObject.isNull("mykey")) {
					String mykeyValue = jsonObject.getString("mykey");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		appendLog(context, notifyString);
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Logger.debug(logTag, responseString);

		appendLog(context, responseString);
	}

	/**
	 * Logs the unbind result; the entry is added whatever errorCode is.
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Logger.debug(logTag, responseString);

		if (errorCode == 0) {

			Logger.debug(logTag, "解绑成功");
		}
		appendLog(context, responseString);
	}
}
