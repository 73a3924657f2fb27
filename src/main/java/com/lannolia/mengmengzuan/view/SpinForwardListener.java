package com.lannolia.mengmengzuan.view;

class SpinForwardListener implements RotateImageView.AnimationListener {

	final LotteryView owner;

	SpinForwardListener(LotteryView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(RotateImageView view) {
		// Reports the spin start. The owner's listener may be null.
		if (owner.listener != null) {
			owner.listener.onSpinStart();
		}
	}

	@Override
	public void onAnimationEnd(RotateImageView view) {
		// Same branching as SpinLoopListener: the stop leg if stopping is set, otherwise another
		// loop.
		if (owner.stopping) {
			owner.spinToStop();
		} else {
			owner.spinLoop();
		}
	}
}
