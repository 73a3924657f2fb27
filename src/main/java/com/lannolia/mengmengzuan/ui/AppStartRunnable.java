/*
 * When run, starts LoginActivity and then finishes the start activity through ActivityCompat,
 * which waits for an exit transition where the platform has one.
 */
package com.lannolia.mengmengzuan.ui;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;

/**
 * Leaves the start screen for the login screen.
 */
class AppStartRunnable implements Runnable {

	final AppStartActivity activity;

	AppStartRunnable(AppStartActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, LoginActivity.class));
		ActivityCompat.finishAfterTransition(activity);
	}
}
