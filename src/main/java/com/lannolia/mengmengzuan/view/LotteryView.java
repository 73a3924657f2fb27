package com.lannolia.mengmengzuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Spinning wheel built on RotateImageView: a looping linear leg repeats until stopping is set, then
 * a decelerating leg stops the wheel.
 */
public class LotteryView extends RotateImageView {

	SpinListener listener;
	boolean stopping = false;

	private AnimationListener loopListener = new SpinLoopListener(this);
	private AnimationListener forwardListener = new SpinForwardListener(this);
	private AnimationListener endListener = new SpinEndListener(this);
	private int stopAngle;

	public LotteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSpinListener(SpinListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts a spin: the first leg goes through the forward listener, which reports onSpinStart,
	 * then loop legs repeat until stop is called.
	 */
	public void start() {
		stopping = false;
		spin(forwardListener);
	}

	/**
	 * Ends the spin at the given angle once the running leg finishes; 0 would never be reached
	 * after the reset, so pass a non-zero angle.
	 */
	public void stop(int angle) {
		stopAngle = angle;
		stopping = true;
	}

	final void spinLoop() {
		spin(loopListener);
	}

	private void spin(AnimationListener legListener) {
		// Returns to angle 0 without animating. animateTo ignores a target equal to the current
		// one, so without this a second 3600 request would not restart.
		reset();
		setInterpolator(new LinearInterpolator());
		setDuration(2000);
		setAnimationListener(legListener);
		// Ten full turns in 2000 ms. The leg listener (forward or loop) starts a loop leg again
		// when it ends, unless stop was called.
		animateTo(360 * 10, true);
	}

	final void spinToStop() {
		reset();
		setInterpolator(new DecelerateInterpolator());
		setDuration(1000);
		setAnimationListener(endListener);
		animateTo(stopAngle, true);
	}

	/**
	 * Listener of spin animations.
	 */
	public static interface SpinListener {

		/**
		 * Triggered when the spin animation start.
		 */
		void onSpinStart();

		/**
		 * Triggered when the spin animation end.
		 */
		void onSpinEnd();
	}
}
