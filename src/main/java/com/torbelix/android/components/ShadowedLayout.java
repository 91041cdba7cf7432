/*
 * Gives a ConstraintLayout a background built by UIUtils.generateBackgroundWithShadow from a fill
 * color, a shadow color, an elevation and a gravity. The constructor reads these from the
 * ShadowedLayout styleable. setShadowGravity and setShadowElevation each store a value and
 * regenerate the background. Plain color backgrounds set later are swapped for a regenerated one,
 * while other drawables replace it.
 */
package com.torbelix.android.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbelix.android.core.R;
import com.torbelix.android.utils.UIUtils;

/**
 * Layout with custom background and shadow
 */
public class ShadowedLayout extends ConstraintLayout {

	/*==============================
	 * Members
	 *=============================*/
	private int shadowGravity;
	/**
	 * Fill color, taken from styleable index 0 and white when absent; nothing after the
	 * constructor changes it.
	 */
	private int shadowBackground;
	private float shadowElevation = 0;


	/*=====================================
	 * Constructor
	 *====================================*/
	public ShadowedLayout(@NonNull Context context) {
		this(context, null);
	}

	public ShadowedLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShadowedLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Extract custom attributes
		TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowedLayout, defStyleAttr, 0);
		// Index 2 is the gravity (default Gravity.BOTTOM) and index 1 the elevation dimension
		// (default 0); both colors and the gravity are read before setShadowElevation, so the
		// first generated background uses them.
		shadowGravity = attr.getInt(2, Gravity.BOTTOM);
		shadowBackground = attr.getColor(0,
				getResources().getColor(android.R.color.white));
		setShadowElevation(attr.getDimension(1, 0));
		attr.recycle();
	}

	@Override
	public void setBackground(Drawable background) {
		// The ColorDrawable's own color is not used; the background is rebuilt from the stored
		// fill color, gravity and elevation.
		if (background instanceof ColorDrawable) {
			// Color backgrounds are ignored, the shadowed background is redrawn instead
			setShadowElevation(shadowElevation);
		} else {
			super.setBackground(background);
		}
	}

	/*=====================================
	 * Public methods
	 *====================================*/
	public void setShadowGravity(int shadowGravity) {
		this.shadowGravity = shadowGravity;
		drawBackground();
	}

	public void setShadowElevation(float shadowElevation) {
		this.shadowElevation = shadowElevation;
		drawBackground();
	}

	/**
	 * Drawing a new shadow
	 */
	private void drawBackground() {
		// 0 and the shadow_mid color are passed as fixed arguments, and each call builds a new
		// drawable.
		super.setBackground(UIUtils.generateBackgroundWithShadow(this, shadowBackground,
				0, getResources().getColor(R.color.shadow_mid), shadowElevation, shadowGravity));
	}
}
