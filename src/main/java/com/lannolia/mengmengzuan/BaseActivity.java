/*
 * Base activity that owns a Volley request queue (the application's shared one when available) and
 * the signed-in user from UserSessionStore. Each onResume restarts the queue. For a known user
 * with no profile request still queued, it then sends the request built by LoginRequest.login,
 * whose callback refreshes the user and then shows a ban dialog or calls onUserReady. Responses to
 * the activity as listener go to the handleJsonObject and handleJsonArray hooks. finish stops the
 * queue and drops it, and addRequest obtains one again.
 */
package com.lannolia.mengmengzuan;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.lannolia.mengmengzuan.account.UserAccount;
import com.lannolia.mengmengzuan.api.LoginRequest;
import com.lannolia.mengmengzuan.view.BanDialogFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("Registered")
public class BaseActivity extends ActionBarActivity implements Response.ErrorListener, Response.Listener {

	private RequestQueue requestQueue;
	/**
	 * Made with the activity, so posted runnables run on the looper of the thread that created it.
	 */
	private final Handler handler = new Handler();

	/**
	 * Matches every request, so cancelRequests clears the whole queue, including other screens'
	 * requests when it is the shared queue.
	 */
	private final RequestQueue.RequestFilter allRequestsFilter = new AllRequestsFilter(this);

	private UserAccount user;

	private BanDialogFragment banDialog;

	 private UserProfileCallback profileCallback = new
	 UserProfileCallback();

	/**
	 * 发送取用户信息的请求，这个标志用于检查该请求是否已经发送
	 */
	boolean profileRequestPending = false;

	protected Request profileRequest;

	private RequestQueue.RequestFilter profileRequestFilter = new ProfileRequestFilter(this);

	/**
	 * 请求是否在队列中的标志
	 */
	boolean requestQueued = true;

	protected boolean postRunnable(Runnable runnable) {
		return handler.post(runnable);
	}
	
	public boolean postRunnableDelayed(Runnable runnable, long delayMillis) {
		return handler.postDelayed(runnable, delayMillis);
	}
	
	protected void removeRunnable(Runnable runnable) {
		handler.removeCallbacks(runnable);
	}

	protected void enableHomeButton() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// ActivityCompat plays the exit transition where the platform supports it before
			// finishing.
			ActivityCompat.finishAfterTransition(this);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	private void ensureRequestQueue() {
		if (requestQueue == null) {
			Application app = getApplication();
			if (app instanceof MmzApplication) {
				requestQueue = ((MmzApplication) app).getRequestQueue();
			}
			if (requestQueue == null) {
				// Fallback when the application supplies no queue.
				requestQueue = Volley.newRequestQueue(this);
			}
		}
	}

	protected void cancelRequests() {
		if (requestQueue != null) {
			requestQueue.cancelAll(allRequestsFilter);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 启用进度条
		supportRequestWindowFeature(Window.FEATURE_PROGRESS);
		banDialog = new BanDialogFragment();
		// In-memory user only; when it is null, onResume sends no profile request.
		user = getSessionStore().getUser();
	}

	protected void onResume() {
		super.onResume();
		ensureRequestQueue();
		// Restarts dispatching in case finish stopped this same queue earlier.
		requestQueue.start();
		Log.i("BaseActivity", requestQueue + " start");
		if (user != null) {
			// Reset, then scan: the filter cancels nothing and sets this back to true only if the
			// previous profileRequest is still queued, so no second one is sent while it waits.
			profileRequestPending = false;
			// 查看请求队列中是否已有等待中的取用户资料的请求
			requestQueue.cancelAll(profileRequestFilter);
			if (!profileRequestPending) {
				Log.i("BaseActivity", "get user profile");
				profileRequest = LoginRequest.login(user.getUsername(), user.getSessionKey(),
						profileCallback, this);
				addRequest(profileRequest);
			} 
		}
	}

	protected UserAccount getUserAccount() {
		return user;
	}

	protected void onUserReady() {
	}

	protected void showUnknownError() {
		Toast.makeText(this, getString(R.string.unknown_error),
				Toast.LENGTH_SHORT).show();
	}

	public void finish() {
		super.finish();

		if (requestQueue != null) {
			// Stops the queue held here, possibly the application's shared one, and forgets it;
			// addRequest or onResume obtain one again.
			requestQueue.stop();
			Log.i("BaseActivity", requestQueue + " stop");
			requestQueue = null;
		}
	}

	public void addRequest(Request request) {
		ensureRequestQueue();
		requestQueue.add(request);
	}

	/**
	 * 检查请求是否仍在请求队列中
	 */
	public boolean isRequestQueued(Request request) {
		// The filter cancels nothing and sets requestQueued only if this exact request is still
		// queued.
		requestQueued = false;
		// Depends on cancelAll calling the filter synchronously before it returns.
		requestQueue.cancelAll(new ResponseRequestFilter(this, request));
		return requestQueued;
	}

	protected UserSessionStore getSessionStore() {
		return UserSessionStore.getInstance(this);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(this, getString(R.string.error_response),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(Object response) {
		try {
			// Other response types are ignored.
			if (response instanceof JSONObject) {
				handleJsonObject((JSONObject) response);
			} else if (response instanceof JSONArray) {
				handleJsonArray((JSONArray) response);
			}
		} catch (JSONException ex) {
			// unexpected response, show unknown error
			Toast.makeText(this, getString(R.string.unknown_error),
					Toast.LENGTH_SHORT).show();
			Log.i("JSONException", ex.toString());
		}
	}

	protected void handleJsonObject(JSONObject json) throws JSONException {
	}

	protected void handleJsonArray(JSONArray json) throws JSONException {
	}

	private class UserProfileCallback implements Response.Listener {

		@Override
		public void onResponse(Object response) {
			handleUserProfile((JSONObject) response);
		}

		public void handleUserProfile(JSONObject json) {
			Log.i("BaseActivity", "get user profile callback");
			try {

				// An "error" key takes the malformed-JSON path: the user is left unchanged and the
				// unknown-error toast shows.
				if (json.has("error")) {
					throw new JSONException("a error user json object");
				}
				// Updates in place the same object the session store returned, so its other
				// holders see the refreshed profile.
				user.fromJson(json);
				// When isBanned() returns true the ban dialog is shown and onUserReady is not
				// called. The isAdded checks keep the dialog from being shown twice or dismissed
				// when not shown.
				if (user.isBanned()) {
					Log.i("BaseActivity", "you are banned");
					if (!banDialog.isAdded()) {
						banDialog.show(getSupportFragmentManager(),
								"ban_dialog");
					}
				} else {
					onUserReady();
					if (banDialog.isAdded()) {
						banDialog.dismiss();
					}
				}

			} catch (JSONException ex) {
				showUnknownError();
			}
		}
	}

}
