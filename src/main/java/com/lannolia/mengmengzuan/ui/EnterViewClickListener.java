package com.lannolia.mengmengzuan.ui;

import android.view.View;

/**
 * Hands the click on the enter page to the fragment's host, when it listens.
 */
class EnterViewClickListener implements View.OnClickListener {

	final StartEnterFragment fragment;

	EnterViewClickListener(StartEnterFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		if (fragment.enterListener != null) {
			fragment.enterListener.onEnterClick(v);
		}
	}
}
