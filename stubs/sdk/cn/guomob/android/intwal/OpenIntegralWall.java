// Stand-in for the Guomob offer wall SDK.
package cn.guomob.android.intwal;

import android.app.Activity;
import android.widget.Toast;

public class OpenIntegralWall {

	private static final OpenIntegralWall instance = new OpenIntegralWall();
	private Activity activity;
	private String userId;

	public static void init(Activity activity) {
		instance.activity = activity;
	}

	public static OpenIntegralWall getInstance() {
		return instance;
	}

	public void show(String userId) {
		this.userId = userId;
		// Only shows a toast here, while the real SDK opens its offer wall screen.
		Toast.makeText(activity, "果盟 offer wall for user " + userId, Toast.LENGTH_SHORT).show();
	}

	public void onUnbind() {
		activity = null;
		userId = null;
	}
}
