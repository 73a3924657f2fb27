/*
 * Adapts the Domob offer wall to OfferWallProvider. init registers a publisher id and the user id,
 * show opens the wall, and release does nothing.
 */
package com.lannolia.mengmengzuan.wall.provider;

import android.app.Activity;
import android.content.Context;

import cn.dm.android.DMOfferWall;

import com.lannolia.mengmengzuan.R;

public class DomobProvider implements OfferWallProvider {

	DomobProvider() {
	}

	@Override
	public void show(Context context) {
		// The wall instance is looked up from the given context on each show call, not kept in a
		// field.
		DMOfferWall.getInstance(context).showOfferWall(context);
	}

	@Override
	public void init(Activity activity, String userId) {
		DMOfferWall.init(activity, "YOUR_DOMOB_PUBLISHER_ID", userId);
	}

	@Override
	public void release(Context context) {

	}

	@Override
	public String getName() {
		return "多盟";
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_domob;
	}

}
