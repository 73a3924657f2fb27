/*
 * Click handler on the Me screen that opens PromotionActivity, using the stored MeActivity as
 * context and starter.
 */
package com.lannolia.mengmengzuan.ui;

import android.content.Intent;
import android.view.View;

class MePromotionClickListener implements View.OnClickListener {

	final MeActivity activity;

	MePromotionClickListener(MeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PromotionActivity.class));

	}
}
