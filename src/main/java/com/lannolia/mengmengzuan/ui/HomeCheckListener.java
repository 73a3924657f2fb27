package com.lannolia.mengmengzuan.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.lannolia.mengmengzuan.R;

/**
 * Handles the boolean check result.
 */
class HomeCheckListener implements Response.Listener<Boolean> {

	final HomePageActivity activity;

	HomeCheckListener(HomePageActivity act) {
		activity = act;
	}

	@Override
	public void onResponse(Boolean response) {
		// A null or false response shows an error toast.
		if (response != null && response) {
			// On true, the daily task is marked done and the reward sent only while it is available.
			if (activity.user.isDailyTaskAvailable()) {
				activity.user.markDailyTaskDone();
				activity.addRequest(activity.addCoinsRequest);
			}
		} else
			Toast.makeText(activity, R.string.error_response,
					Toast.LENGTH_SHORT).show();
	}
}
