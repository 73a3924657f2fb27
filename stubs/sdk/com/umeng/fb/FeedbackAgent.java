// Stand-in for the Umeng feedback SDK's agent.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {

	private String welcomeInfo;
	private UserInfo userInfo;
	private boolean sent;

	public FeedbackAgent(Context context) {
	}

	public void setWelcomeInfo(String welcomeInfo) {
		this.welcomeInfo = welcomeInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
		sent = false;
	}

	public void updateUserInfo() {
		// Only sets a flag, while the real SDK uploads the user info.
		sent = true;
	}

	public void commit() {
		// Only sets a flag, while the real SDK sends the feedback.
		sent = true;
	}
}
