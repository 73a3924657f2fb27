/*
 * Handles the JSON reply to a registration, reading the activity and credentials from a
 * RegisterRequestData holder. A reply with an "error" key hides the progress view, logs "errmesg"
 * and shows a generic error toast; any other reply shows a success toast and queues a login
 * request built from the same username and password.
 */
package com.lannolia.mengmengzuan.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.api.LoginRequest;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseListener implements Response.Listener<JSONObject> {

	final RegisterActivity.RegisterRequestData registerHolder;

	RegisterResponseListener(RegisterActivity.RegisterRequestData holder) {
		registerHolder = holder;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// If "error" is present but "errmesg" is missing, getString throws and the catch below
			// hides progress and shows the same toast.
			if (response.has("error")) {
				registerHolder.activity.showProgress(false);
				Log.i("RegisterActivity", response.getString("errmesg"));
				Toast.makeText(registerHolder.activity, R.string.unknown_error,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(registerHolder.activity, "注册成功，正在登录",
						Toast.LENGTH_SHORT).show();
				com.android.volley.Request request = LoginRequest.login(
						registerHolder.username, registerHolder.password,
						registerHolder.activity, registerHolder.activity);
				registerHolder.activity.addRequest(request);
			}
		} catch (JSONException e) {
			registerHolder.activity.showProgress(false);
			Toast.makeText(registerHolder.activity, R.string.unknown_error,
					Toast.LENGTH_SHORT).show();
		}

	}

}
