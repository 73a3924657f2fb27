/*
 * Click handler on the Me screen that opens MyGainFriendActivity, using the stored MeActivity as
 * context and starter.
 */
package com.lannolia.mengmengzuan.ui;

import android.content.Intent;
import android.view.View;

class MeGainFriendClickListener implements View.OnClickListener {

	final MeActivity activity;

	MeGainFriendClickListener(MeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,
				MyGainFriendActivity.class));
	}
}
