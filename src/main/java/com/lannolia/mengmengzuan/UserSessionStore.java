/*
 * Process-wide singleton that keeps the current user in memory and saves the username and session
 * key to the private "user" SharedPreferences file. getUser returns only the in-memory user;
 * loadUser builds a fresh account from the saved values.
 */
package com.lannolia.mengmengzuan;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannolia.mengmengzuan.account.UserAccount;

public class UserSessionStore {

	private UserAccount user;

	private static UserSessionStore instance;
	private Context appContext;

	private UserSessionStore(Context context) {
		// Keeps the application context, so the singleton holds no activity.
		this.appContext = context.getApplicationContext();
	}

	public static UserSessionStore getInstance(Context context) {
		if (instance == null) {
			instance = new UserSessionStore(context);
		}
		return instance;
	}

	public UserAccount loadUser() {
		SharedPreferences pref = appContext.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String username = pref.getString("username", null);
		// Holds the session key written by saveUser; null is returned unless both values are
		// present.
		String password = pref.getString("password", null);
		UserAccount user = null;
		if (username != null && password != null) {
			user = new UserAccount(username, password);
		}
		return user;
	}

	public UserAccount getUser() {
		return user;
	}
	
	public void saveUser(UserAccount account) {
		// After the first save, the existing object is updated in place so references already
		// handed out stay current.
		if (user == null) {
			user = account;
		} else {
			user.copyFrom(account);
		}
		SharedPreferences pref = appContext.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		pref.edit().putString("username", account.getUsername())
				.putString("password", account.getSessionKey()).apply();
	}

	public void clearUser() {
		user = null;
		SharedPreferences pref = appContext.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		pref.edit().clear().apply();
	}
}
