// Stand-in for the Youmi ad SDK's offer wall manager.
package net.youmi.android.offers;

import android.content.Context;
import android.widget.Toast;

public class OffersManager {

	private static final OffersManager instance = new OffersManager();
	private Context context;
	private String userId;
	private boolean launched;

	/** Keeps the latest context, which showOffersWall uses. */
	public static OffersManager getInstance(Context context) {
		instance.context = context;
		return instance;
	}

	public void setCustomUserId(String userId) {
		this.userId = userId;
	}

	public void onAppLaunch() {
		launched = true;
	}

	public void showOffersWall() {
		Toast.makeText(context, "有米 offer wall for user " + userId, Toast.LENGTH_SHORT).show();
	}

	public void onAppExit() {
		launched = false;
		userId = null;
	}
}
