// Stand-in for the Dianjoy offer wall SDK.
package com.dlnetwork;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class a {

	private static String appId, userId;

	/** Init with the app id. */
	public static void a(Activity activity, String appId) {
		a.appId = appId;
	}

	/** Sets the user id. */
	public static void a(Context context, String userId) {
		a.userId = userId;
	}

	/** Shows the wall. */
	public static void a(Context context) {
		Toast.makeText(context, "点乐 offer wall for user " + userId, Toast.LENGTH_SHORT).show();
	}
}
