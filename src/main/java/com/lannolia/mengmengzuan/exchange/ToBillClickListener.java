/*
 * Opens the bill screen from the exchange-way activity it holds, starting it through that
 * activity; it is attached to that activity's check-bill row.
 */
package com.lannolia.mengmengzuan.exchange;

import android.content.Intent;
import android.view.View;

import com.lannolia.mengmengzuan.ui.BillActivity;

class ToBillClickListener implements View.OnClickListener {

    final StandbyExchangeWayActivity activity;

    ToBillClickListener(final StandbyExchangeWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BillActivity.class);
        activity.startActivity(intent);
    }
}
