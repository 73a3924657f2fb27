// Stand-in for the Youmi ad SDK's manager.
package net.youmi.android;

import android.content.Context;

public class AdManager {

	private static final AdManager instance = new AdManager();
	private String appId, appSecret;
	private boolean testMode, userDataCollect;

	public static AdManager getInstance(Context context) {
		return instance;
	}

	/**
	 * Only stores the values, while the real SDK starts its ad service.
	 */
	public void init(String appId, String appSecret, boolean testMode) {
		this.appId = appId;
		this.appSecret = appSecret;
		this.testMode = testMode;
	}

	public void setUserDataCollect(boolean userDataCollect) {
		this.userDataCollect = userDataCollect;
	}
}
