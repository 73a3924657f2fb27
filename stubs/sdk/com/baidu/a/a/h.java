// Stand-in for the Baidu push SDK's push manager.
package com.baidu.a.a;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.util.Random;

public class h {

	static a_2 notificationBuilder;

	/** Type 0 starts work: binds this install and broadcasts the bind result to the app's receiver. */
	public static void a(Context context, int type, String apiKey) {
		if (type != 0) {
			return;
		}
		SharedPreferences prefs = context.getSharedPreferences("push_bind", Context.MODE_PRIVATE);
		if (!prefs.contains("user_id")) {
			Random random = new Random();
			prefs.edit().putString("user_id", Long.toString(random.nextLong() & Long.MAX_VALUE))
					.putString("channel_id", Long.toString(random.nextLong() & Long.MAX_VALUE)).apply();
		}
		context.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION).setPackage(context.getPackageName())
				.putExtra("method", "bind").putExtra("error_code", 0)
				.putExtra("app_id", Integer.toString(apiKey.hashCode() & Integer.MAX_VALUE))
				.putExtra("user_id", prefs.getString("user_id", null))
				.putExtra("channel_id", prefs.getString("channel_id", null))
				.putExtra("request_id", Long.toString(System.currentTimeMillis())));
	}

	/** Type 1 keeps the notification builder. */
	public static void a(Context context, int type, a_2 builder) {
		if (type == 1) {
			notificationBuilder = builder;
		}
	}
}
