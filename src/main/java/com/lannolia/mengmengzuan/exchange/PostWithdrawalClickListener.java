/*
 * Checks the account and its confirmation from the dialog, and hands the account to the dialog's
 * listener only when both are filled and equal.
 */
package com.lannolia.mengmengzuan.exchange;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lannolia.mengmengzuan.R;

class PostWithdrawalClickListener implements View.OnClickListener {

	final ExchangeDialogFragment dialog;
	final EditText accountInput;
	final EditText confirmInput;

	PostWithdrawalClickListener(final ExchangeDialogFragment dialog, final EditText accountInput, final EditText confirmInput) {
		this.dialog = dialog;
		this.accountInput = accountInput;
		this.confirmInput = confirmInput;
	}
	@Override
	public void onClick(View view) {
		String account = accountInput.getText().toString();
		String confirmAccount = confirmInput.getText().toString();

		boolean cancel = false;
		View focusView = null;

		// The checks run confirm, then account, then mismatch, and the last failure gets focus.
		// Both empty gives two required errors and focus on the account field; account empty with
		// confirm "b" ends on the confirm field with the mismatch error.
		if (TextUtils.isEmpty(confirmAccount)) {
            confirmInput.setError(dialog.getString(R.string.error_field_required));
            focusView = confirmInput;
            cancel = true;
        }

        if (TextUtils.isEmpty(account)) {
			accountInput.setError(dialog.getString(R.string.error_field_required));
			focusView = accountInput;
			cancel = true;
		}

        if (!TextUtils.equals(account, confirmAccount)) {
            confirmInput.setError(dialog.getString(R.string.error_no_equal));
            focusView = confirmInput;
            cancel = true;
        }

		if (cancel) {
			focusView.requestFocus();
		} else {
			dialog.listener.onAccountSubmitted(account);
		}
	}
}
