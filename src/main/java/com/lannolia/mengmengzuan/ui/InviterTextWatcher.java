/*
 * Keeps BindInviterActivity's bindButton in step with the inviter id field; only afterTextChanged
 * acts.
 */
package com.lannolia.mengmengzuan.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the bind button only while the inviter id field holds text.
 */
class InviterTextWatcher implements TextWatcher {

	final BindInviterActivity activity;

	InviterTextWatcher(BindInviterActivity act) {
		activity = act;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, so clearing the field disables the button again;
		// TextUtils.isEmpty checks only for zero length, so a single space also enables it.
		activity.bindButton.setEnabled(!TextUtils.isEmpty(s));
	}
}
