/*
 * Click handler that opens BillActivity, using the stored HomePageActivity as both the intent
 * context and the starter.
 */
package com.lannolia.mengmengzuan.ui;

import android.content.Intent;
import android.view.View;

class HomeBillClickListener implements View.OnClickListener {

	final HomePageActivity activity;

	HomeBillClickListener(HomePageActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, BillActivity.class));
	}
}
