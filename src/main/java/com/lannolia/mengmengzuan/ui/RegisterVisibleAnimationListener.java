/*
 * Animator listener that, when an animation ends, sets the register form view to VISIBLE if built
 * with true and GONE if built with false.
 */
package com.lannolia.mengmengzuan.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RegisterVisibleAnimationListener extends AnimatorListenerAdapter {

	final RegisterActivity activity;
	final boolean visible;

	RegisterVisibleAnimationListener(RegisterActivity act, boolean v) {
		activity = act;
		visible = v;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.formView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
