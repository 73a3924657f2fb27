/*
 * Runnable that, when run, shows a fixed short toast message on the stored home page activity.
 */
package com.lannolia.mengmengzuan.ui;

import android.widget.Toast;

class HomeNotInstalledToastTask implements Runnable {

	final HomePageActivity activity;

	HomeNotInstalledToastTask(HomePageActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "没有安装或者版本不支持", Toast.LENGTH_SHORT).show();
	}

}
