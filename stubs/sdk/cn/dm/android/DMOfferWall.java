// Stand-in for the Domob offer wall SDK.
package cn.dm.android;

import android.content.Context;
import android.widget.Toast;

public class DMOfferWall {

	private static DMOfferWall instance;
	private String publisherId, userId;

	public static void init(Context context, String publisherId, String userId) {
		DMOfferWall wall = getInstance(context);
		wall.publisherId = publisherId;
		wall.userId = userId;
	}

	public static DMOfferWall getInstance(Context context) {
		if (instance == null) {
			instance = new DMOfferWall();
		}
		return instance;
	}

	/**
	 * Only shows a toast here, while the real SDK opens its offer wall screen.
	 */
	public void showOfferWall(Context context) {
		Toast.makeText(context, "多盟 offer wall for user " + userId, Toast.LENGTH_SHORT).show();
	}
}
