/*
 * Adds a setter that wraps one color int in a ColorStateList and applies it as the background
 * tint; the constructors chain down to the three-argument superclass constructor.
 */
package com.torbelix.android.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.constraintlayout.utils.widget.ImageFilterView;

/** An ImageFilterView whose background tint can be set from a single color value. */
public class MotionImageFilterView extends ImageFilterView {
	public MotionImageFilterView(final Context context) {
		this(context, null);
	}

	public MotionImageFilterView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MotionImageFilterView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@SuppressWarnings("unused")
	public void setBackgroundTint( int tint) {
		// ColorStateList.valueOf gives a list with that one color for every state, so pressed or
		// disabled states show the same tint.
		super.setBackgroundTintList(ColorStateList.valueOf(tint));
	}
}
