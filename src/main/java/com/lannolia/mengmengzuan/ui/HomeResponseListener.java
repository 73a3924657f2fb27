/*
 * Volley success listener that ignores the JSON body, adds 10 to the user's balance, then
 * refreshes the coin display to show it.
 */
package com.lannolia.mengmengzuan.ui;

import com.android.volley.Response;

import org.json.JSONObject;

class HomeResponseListener implements Response.Listener<JSONObject> {

	final HomePageActivity activity;

	HomeResponseListener(HomePageActivity act) {
		activity = act;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.user.addBalance(10);
		activity.showCoins();
	}
}
