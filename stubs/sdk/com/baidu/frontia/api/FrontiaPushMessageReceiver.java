// Stand-in for the Baidu push SDK's push message receiver base class.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Receives ACTION broadcasts and hands each to the method named by the "method" extra
 * (bind, unbind, set_tags, del_tags, list_tags, message, notification_clicked).
 * Other extras: error_code (int), request_id, app_id, user_id, channel_id,
 * success_tags, fail_tags, tags (string array lists), message, custom_content, title, description.
 */
public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION = "com.baidu.frontia.api.PUSH_EVENT";

	@Override
	public void onReceive(Context context, Intent intent) {
		int error = intent.getIntExtra("error_code", 0);
		String request = intent.getStringExtra("request_id");
		switch (intent.getStringExtra("method")) {
			case "bind" -> a(context, error, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
					intent.getStringExtra("channel_id"), request);
			case "unbind" -> a(context, error, request);
			case "set_tags" -> a(context, error, intent.getStringArrayListExtra("success_tags"),
					intent.getStringArrayListExtra("fail_tags"), request);
			case "del_tags" -> b(context, error, intent.getStringArrayListExtra("success_tags"),
					intent.getStringArrayListExtra("fail_tags"), request);
			case "list_tags" -> a(context, error, intent.getStringArrayListExtra("tags"), request);
			case "message" -> a(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
			case "notification_clicked" -> a(context, intent.getStringExtra("title"),
					intent.getStringExtra("description"), intent.getStringExtra("custom_content"));
			default -> { }
		}
	}

	/** Bind result. */
	public abstract void a(Context context, int errorCode, String appId, String userId, String channelId, String requestId);

	/** Unbind result. */
	public abstract void a(Context context, int errorCode, String requestId);

	/** Set tags result. */
	public abstract void a(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	/** Delete tags result. */
	public abstract void b(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	/** List tags result. */
	public abstract void a(Context context, int errorCode, List<String> tags, String requestId);

	/** Message arrived. */
	public abstract void a(Context context, String message, String customContentString);

	/** Notification clicked. */
	public abstract void a(Context context, String title, String description, String customContentString);
}
