/*
 * An ImageView that dims itself when disabled and restores full opacity when enabled again.
 */
package com.lannolia.mengmengzuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TwoStateImageView extends ImageView {
	private boolean dimWhenDisabled = true;

	public TwoStateImageView(Context context) {
		this(context, null);
	}

	public TwoStateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (dimWhenDisabled) {
			if (enabled) {
				setAlpha(255);
			} else {
				// setAlpha takes 0 to 255 here: 102 is 40% opacity and 255 is fully opaque.
				setAlpha(102);
			}
		}
	}
}
