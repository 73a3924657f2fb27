package com.lannolia.mengmengzuan.ui;

/**
 * Runs only when logged in.
 */
class HomeAutoLoginTask implements Runnable {

	final HomePageActivity activity;

	HomeAutoLoginTask(HomePageActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		if (activity.api.isLoggedIn()) {
			// If sendRequestAndWait returns false, the same request is queued instead.
			if (!activity.sendRequestAndWait(activity.autoLoginRequest))
				activity.addRequest(activity.autoLoginRequest);
		}
	}

}
