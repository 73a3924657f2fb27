/*
 * Wraps a ProgressDialog in a DialogFragment so its title, message and indeterminate flag survive
 * recreation. The static factories fill in defaults and call the setters. onCreateDialog then
 * builds the dialog from those fields, and onSaveInstanceState writes them to the Bundle.
 */
package com.lannolia.mengmengzuan.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

	private CharSequence title;
	private CharSequence message;
	private boolean indeterminate;

	/**
	 * Shortest form: for example, newInstance("Loading") gives a null title, a determinate dialog
	 * and a fragment that cannot be cancelled.
	 */
	public static ProgressDialogFragment newInstance(CharSequence message) {
		return newInstance(null, message);
	}

	public static ProgressDialogFragment newInstance(CharSequence title,
			CharSequence message) {
		return newInstance(title, message, false);
	}

	public static ProgressDialogFragment newInstance(CharSequence title,
			CharSequence message, boolean indeterminate) {
		return newInstance(title, message, indeterminate, false);
	}

	public static ProgressDialogFragment newInstance(CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable) {
		ProgressDialogFragment fragment = new ProgressDialogFragment();
		fragment.setTitle(title);
		fragment.setMessage(message);
		fragment.setIndeterminate(indeterminate);
		// Cancelable goes to DialogFragment itself rather than to a field here, so it is not among
		// the keys this class saves.
		fragment.setCancelable(cancelable);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The fields are read only here, so setters called after the dialog has been created do
		// not change it. A recreated fragment takes them back from its saved state.
		if (savedInstanceState != null) {
			title = savedInstanceState.getCharSequence("title");
			message = savedInstanceState.getCharSequence("message");
			indeterminate = savedInstanceState.getBoolean("indeterminate");
		}
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		return dialog;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys must match the ones read in onCreateDialog, or a recreated dialog comes back
		// with null text and false.
		outState.putCharSequence("title", title);
		outState.putCharSequence("message", message);
		outState.putBoolean("indeterminate", indeterminate);
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}

	public void setMessage(CharSequence message) {
		this.message = message;
	}

	public void setIndeterminate(boolean indeterminate) {
		this.indeterminate = indeterminate;
	}

}
