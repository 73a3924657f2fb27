/*
 * Holds the fixed set of offer-wall providers in one static array and runs init or release on each
 * in turn.
 */
package com.lannolia.mengmengzuan.wall.provider;

import android.app.Activity;
import android.content.Context;

public class OfferWallRegistry {
	/**
	 * This order is the order the channel list shows, since list positions index this array.
	 */
	private static final OfferWallProvider[] providers = new OfferWallProvider[] {
	        new DomobProvider(),
	        new DianjoyProvider(),
	        new YoumiProvider(),
	        new GuomobProvider()
	};

	public static void initAll(Activity activity, String userId) {
		for (OfferWallProvider provider : providers) {
			provider.init(activity, userId);
		}
	}

	public static void releaseAll(Context context) {
		for (OfferWallProvider provider : providers) {
			provider.release(context);
		}
	}

	public static OfferWallProvider[] getProviders() {
		// Returns the registry's own array, not a copy, so a caller writing into it changes what
		// every user sees.
		return providers;
	}
}
