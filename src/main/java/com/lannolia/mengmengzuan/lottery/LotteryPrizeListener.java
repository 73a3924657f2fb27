package com.lannolia.mengmengzuan.lottery;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The prize was added on the server: add it to the user's balance and say it.
 */
class LotteryPrizeListener implements Response.Listener<JSONObject> {

	final LotteryActivity activity;

	LotteryPrizeListener(LotteryActivity act) {
		activity = act;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.user.addBalance(activity.prize);
		activity.showPrize();
	}
}
