/*
 * Click handler that closes the exchange dialog it was built with; it is wired to that dialog's
 * dismiss button.
 */
package com.lannolia.mengmengzuan.exchange;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ExchangeDialogFragment dialog;

	DismissClickListener(ExchangeDialogFragment dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
