/*
 * Opens ExchangeRecordActivity from the exchange-way activity it holds; it is attached to that
 * activity's exchange record row.
 */
package com.lannolia.mengmengzuan.exchange;

import android.content.Intent;
import android.view.View;

class ToExchangeRecordClickListener implements View.OnClickListener {

	final StandbyExchangeWayActivity activity;

	ToExchangeRecordClickListener(final StandbyExchangeWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ExchangeRecordActivity.class);
		activity.startActivity(intent);
	}
}
