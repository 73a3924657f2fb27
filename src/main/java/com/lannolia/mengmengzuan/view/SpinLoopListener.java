package com.lannolia.mengmengzuan.view;

class SpinLoopListener implements RotateImageView.AnimationListener {

	final LotteryView owner;

	SpinLoopListener(LotteryView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(RotateImageView view) {

	}

	@Override
	public void onAnimationEnd(RotateImageView view) {
		// Once stopping is set, the decelerating stop runs. Otherwise another loop leg starts.
		if (owner.stopping) {
			owner.spinToStop();
		} else {
			owner.spinLoop();
		}
	}

}
