/*
 * Adapts the Dianjoy offer wall to OfferWallProvider with a fixed name and icon. init and show
 * make static calls into com.dlnetwork, and release does nothing.
 */
package com.lannolia.mengmengzuan.wall.provider;

import android.app.Activity;
import android.content.Context;

import com.lannolia.mengmengzuan.R;

public class DianjoyProvider implements OfferWallProvider {

	DianjoyProvider() {
	}

	@Override
	public void show(Context context) {
		com.dlnetwork.a.a(context);
	}

	@Override
	public void init(Activity activity, String userId) {
		com.dlnetwork.a.a(activity, "YOUR_DIANJOY_APP_ID");

		// the Context overload takes the user id
		com.dlnetwork.a.a((Context) activity, userId);
	}

	@Override
	public void release(Context context) {

	}

	@Override
	public String getName() {
		return "点乐";
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_dianjoy;
	}

}
