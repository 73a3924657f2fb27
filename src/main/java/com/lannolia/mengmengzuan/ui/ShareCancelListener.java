/*
 * Negative-button handler for the share dialog that dismisses the fragment through the field,
 * since the parameter named dialog shadows it.
 */
package com.lannolia.mengmengzuan.ui;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnClickListener {

	final ShareDialogFragment dialog;

	ShareCancelListener(ShareDialogFragment f) {
		dialog = f;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}

}
