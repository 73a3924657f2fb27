/*
 * Animator listener that, when an animation ends, sets the login progress view to GONE if built
 * with true and VISIBLE if built with false.
 */
package com.lannolia.mengmengzuan.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoginGoneAnimationListener extends AnimatorListenerAdapter {

	final LoginActivity activity;
	final boolean gone;

	LoginGoneAnimationListener(LoginActivity act, boolean g) {
		activity = act;
		gone = g;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.progressView.setVisibility(gone ? View.GONE : View.VISIBLE);
	}
}
