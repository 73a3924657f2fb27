/*
 * Reports the end of LotteryView's decelerating stop leg to the owner's SpinListener as onSpinEnd,
 * if one is set. The start of the leg is ignored.
 */
package com.lannolia.mengmengzuan.view;

class SpinEndListener implements RotateImageView.AnimationListener {

	final LotteryView owner;

	SpinEndListener(LotteryView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(RotateImageView view) {

	}

	@Override
	public void onAnimationEnd(RotateImageView view) {
		if (owner.listener != null) {
			owner.listener.onSpinEnd();
		}
	}

}
