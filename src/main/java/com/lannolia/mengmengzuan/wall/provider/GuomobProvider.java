/*
 * Adapts the Guomob integral wall to OfferWallProvider. init sets up the library and keeps the
 * user id, show passes that id to the wall, and release unbinds it.
 */
package com.lannolia.mengmengzuan.wall.provider;

import android.app.Activity;
import android.content.Context;

import cn.guomob.android.intwal.OpenIntegralWall;

import com.lannolia.mengmengzuan.R;

public class GuomobProvider implements OfferWallProvider {

	/**
	 * Written only by init. If show runs before init, it passes null.
	 */
	private String userId;

	GuomobProvider() {
	}

	@Override
	public void show(Context context) {
		OpenIntegralWall.getInstance().show(userId);
	}

	@Override
	public void init(Activity activity, String userId) {
		OpenIntegralWall.init(activity);
		this.userId = userId;
	}

	@Override
	public void release(Context context) {
		// Undoes the setup from init. It goes through getInstance, so it assumes init has already
		// run.
		OpenIntegralWall.getInstance().onUnbind();
	}

	@Override
	public String getName() {
		return "果盟";
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_guomob;
	}

}
