/*
 * Contract for one offer wall: set it up with an Activity and a user id, show it, release it, and
 * give its display name and icon.
 */
package com.lannolia.mengmengzuan.wall.provider;

import android.app.Activity;
import android.content.Context;

public interface OfferWallProvider {

	void init(Activity activity, String userId);

	void show(Context context);

	void release(Context context);

	String getName();

	int getIconRes();
}
