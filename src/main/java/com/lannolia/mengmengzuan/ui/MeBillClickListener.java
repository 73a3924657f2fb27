/*
 * Click handler on the Me screen that opens BillActivity, using the stored MeActivity as context
 * and starter.
 */
package com.lannolia.mengmengzuan.ui;

import android.content.Intent;
import android.view.View;

class MeBillClickListener implements View.OnClickListener {

	final MeActivity activity;

	MeBillClickListener(MeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,
				BillActivity.class));

	}
}
