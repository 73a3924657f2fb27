package com.lannolia.mengmengzuan.ui;

/**
 * Runs only while the daily task is available.
 */
class HomeAutoLoginTask implements Runnable {

	final HomePageActivity activity;

	HomeAutoLoginTask(HomePageActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		if (activity.user2.isDailyTaskAvailable()) {
			// If sendRequestAndWait returns false, the same request is queued instead.
			if (!activity.sendRequestAndWait(activity.infoRequest))
				activity.addRequest(activity.infoRequest);
		}
	}

}
