/*
 * Dialog that asks for a recharge account twice. Its submit button checks the two fields and
 * passes the account to the host activity, which must implement ExchangeDialogListener; its
 * dismiss button only closes the dialog.
 */
package com.lannolia.mengmengzuan.exchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lannolia.mengmengzuan.R;

public class ExchangeDialogFragment extends DialogFragment {


	public interface ExchangeDialogListener {
		void onAccountSubmitted(String account);
	}

	/**
	 * Set in onAttach and read by PostWithdrawalClickListener, so it can only be used once the
	 * fragment is attached.
	 */
	ExchangeDialogListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// A host that does not implement the interface fails here, with a message naming the
			// host, instead of failing at submit time.
			listener = (ExchangeDialogListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
                    + " must implement ExchangeDialogListener");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();

		View dialogView = inflater.inflate(R.layout.dialog_exchange, null);

		final EditText account = (EditText) dialogView.findViewById(R.id.recharge_account);
        final EditText confirmAccount = (EditText) dialogView.findViewById(R.id.recharge_account_confirm);
		dialogView.findViewById(R.id.post_withdrawal).setOnClickListener(new PostWithdrawalClickListener(this, account, confirmAccount));
		dialogView.findViewById(R.id.dismiss).setOnClickListener(new DismissClickListener(this));

		builder.setView(dialogView);

		return builder.create();
	}
}
