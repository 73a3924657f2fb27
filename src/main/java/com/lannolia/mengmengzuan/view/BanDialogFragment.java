/*
 * Shows a title-and-message dialog the user cannot dismiss: the fragment and the built dialog are
 * both non-cancelable, and the back key is swallowed.
 */
package com.lannolia.mengmengzuan.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.lannolia.mengmengzuan.R;

public class BanDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

	public BanDialogFragment() {
		// Marking the fragment non-cancelable here means every instance starts that way, so
		// outside touches and back cannot close it.
		setCancelable(false);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.ban_title).setMessage(R.string.ban_message)
				.setCancelable(false).setOnKeyListener(this);
		return builder.create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true consumes both the down and the up event of the back key, so the dialog
		// stays open; other keys fall through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
