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
		if (activity.user.isDailyTaskAvailable()) {
			// Queued only when it is not in the queue already.
			if (!activity.isRequestQueued(activity.dailyRequest))
				activity.addRequest(activity.dailyRequest);
		}
	}

}
