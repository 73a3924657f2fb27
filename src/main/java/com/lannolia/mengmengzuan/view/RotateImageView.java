package com.lannolia.mengmengzuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Draws its drawable rotated about the content centre. Each onDraw advances the animation and
 * calls invalidate(), so frames only advance while the view is being drawn.
 */
public class RotateImageView extends TwoStateImageView {
	/** The duration of the animation */
	private long duration;

	/** The flag indicating that the rotate animation is animating */
	private boolean animating;

	/** the interpolator for the rotation */
	private Interpolator interpolator;

	/** the current angle of rotation */
	private int currentAngle = 0;

	/** the starting angle of the rotation */
	private int startAngle = 0;

	/** the target angle of the rotation */
	private int targetAngle = 0;

	/** the start time of the rotation animation */
	private long startTime = 0;

	/** The rotation animation is finished */
	private boolean finished;

	/** the listener for the rotation animation */
	private AnimationListener animationListener;

	public RotateImageView(Context context) {
		this(context, null);
	}

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		animating = false;
		finished = false;
	}

	/**
	 * Set the rotate animation listener.
	 * 
	 * @param listener
	 *            The rotate animation listener.
	 */
	public void setAnimationListener(AnimationListener listener) {
		animationListener = listener;
	}

	private void notifyAnimationStart() {
		if (animationListener != null) {
			animationListener.onAnimationStart(this);
		}
	}

	private void notifyAnimationEnd() {
		if (animationListener != null) {
			animationListener.onAnimationEnd(this);
		}
	}

	/**
	 * Animate to the target angle.
	 * 
	 * @param angle
	 *            The target angle to rotate.
	 * @param animate
	 *            whether do the animation while rotation
	 */
	public void animateTo(int angle, boolean animate) {
		// Asking for the current target again neither restarts the timer nor fires any listener.
		if (angle == targetAngle) {
			return;
		}

		// save the target angle
		targetAngle = angle;

		if (animate) {
			// The new leg starts from the angle shown now, so changing the target mid-spin does
			// not jump.
			startAngle = currentAngle;
			startTime = AnimationUtils.currentAnimationTimeMillis();
		} else {
			// no animation
			currentAngle = targetAngle;
		}

		invalidate();
	}

	/**
	 * Set the interpolator of the rotation animation.
	 * 
	 * @param interpolator
	 *            The interpolator of the rotation animation.
	 */
	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	/**
	 * Set the duration time of the rotation animation.
	 * 
	 * @param duration
	 *            The duration time of the rotation animation.
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * Reset the image view for next rotation.
	 */
	public void reset() {
		animateTo(0, false);
		// Clearing the flag makes the next leg fire onAnimationStart again.
		animating = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}

		Rect r = d.getBounds();
		int drawableWidth = r.right - r.left;
		int drawableHeight = r.bottom - r.top;

		if (drawableWidth == 0 || drawableHeight == 0) {
			return;
		}

		// Keep redrawing until the target is reached; each invalidate() schedules the next frame.
		if (currentAngle != targetAngle) {

			updateAnimation(AnimationUtils.currentAnimationTimeMillis());

			invalidate();
		}

		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		int viewWidth = getWidth() - paddingLeft - paddingRight;
		int viewHeight = getHeight() - paddingTop - paddingBottom;

		int saveCount = canvas.getSaveCount();

		// Only drawables larger than the content area are shrunk; smaller ones keep their own
		// size.
		if (getScaleType() == ScaleType.FIT_CENTER
				&& (viewWidth < drawableWidth || viewHeight < drawableHeight)) {
			// Resize the whole canvas so that the image will match its size
			final float scale = Math.min((float) viewWidth / drawableWidth,
					(float) viewHeight / drawableHeight);

			canvas.scale(scale, scale, viewWidth / 2.0f, viewHeight / 2.0f);
		}

		// Move the origin to the content centre, rotate, then shift back by half the drawable so
		// it turns about its own middle.
		canvas.translate(paddingLeft + viewWidth / 2, paddingTop + viewHeight
				/ 2);
		canvas.rotate(currentAngle);
		canvas.translate(-drawableWidth / 2, -drawableHeight / 2);

		d.draw(canvas);
		canvas.restoreToCount(saveCount);
	}

	private void updateAnimation(long currentTime) {
		float normalizedTime;
		if (duration != 0) {
			// For example, 500 ms into a 2000 ms leg gives 0.25.
			normalizedTime = ((float) (currentTime - startTime)) / (float) duration;
		} else {
			// time is a step-change with a zero duration
			normalizedTime = currentTime < startTime ? 0.0f : 1.0f;
		}

		final boolean expired = normalizedTime >= 1.0f;
		Log.i("RotateImageView", "normalizedTime=" + normalizedTime
				+ ";expired=" + expired);

		// if the animation is running
		if (0 <= normalizedTime && normalizedTime <= 1) {
			if (!animating) {
				notifyAnimationStart();
				animating = true;
				finished = false;
			}

			if (interpolator == null) {
				interpolator = new AccelerateDecelerateInterpolator();
			}
			final float interpolatedTime = interpolator
					.getInterpolation(normalizedTime);

			// For example, from 0 to 3600 with an interpolated value of 0.25 gives 900.
			currentAngle = (int) (startAngle + interpolatedTime
					* (targetAngle - startAngle));
		}

		if (expired) {
			// Snapping to the target stops onDraw from invalidating. The flags are set after the
			// listener returns, so finished reads true until the next leg's first frame.
			currentAngle = targetAngle;
			notifyAnimationEnd();
			finished = true;
			animating = false;
		}
	}

	public boolean isFinished() {
		return finished;
	}

	/**
	 * Define the listener for rotation animation.
	 */
	public static interface AnimationListener {
		/**
		 * Triggered when the rotation animation is start.
		 * 
		 * @param view
		 *            The RotateImageView.
		 */
		void onAnimationStart(RotateImageView view);

		/**
		 * Triggered when the rotation animation is end.
		 * 
		 * @param view
		 *            The RotateImageView.
		 */
		void onAnimationEnd(RotateImageView view);
	}
}
