/*
 * Adapts the Youmi offer wall to OfferWallProvider. init configures AdManager, then tags the user
 * on OffersManager and signals launch. show opens the wall, and release signals exit.
 */
package com.lannolia.mengmengzuan.wall.provider;

import android.app.Activity;
import android.content.Context;

import com.lannolia.mengmengzuan.R;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;

public class YoumiProvider implements OfferWallProvider {

	YoumiProvider() {
	}

	@Override
	public void show(Context context) {
		OffersManager.getInstance(context).showOffersWall();
	}

	@Override
	public void init(Activity activity, String userId) {
		// AdManager is set up with the app id and secret before any OffersManager call that
		// follows.
		AdManager.getInstance(activity).init("YOUR_YOUMI_APP_ID",
				"YOUR_YOUMI_APP_SECRET", false);

		AdManager.getInstance(activity).setUserDataCollect(true);

		OffersManager offersManager = OffersManager.getInstance(activity);
		offersManager.setCustomUserId(userId);
		// Paired with onAppExit in release, so each init should be matched by one release.
		offersManager.onAppLaunch();
	}

	@Override
	public void release(Context context) {
		OffersManager.getInstance(context).onAppExit();
	}

	@Override
	public String getName() {
		return "有米";
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_youmi;
	}

}
