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
			// On true, the session is cleared and the check resent only while logged in.
			if (activity.api.isLoggedIn()) {
				activity.api.clearSession();
				activity.addRequest(activity.checkRequest);
			}
		} else
			Toast.makeText(activity, R.string.error_response,
					Toast.LENGTH_SHORT).show();
	}
}
