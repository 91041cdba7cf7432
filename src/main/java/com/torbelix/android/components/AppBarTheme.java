/*
 * Picks an app bar theme from a background colour's luminance.
 */
package com.torbelix.android.components;

import androidx.core.graphics.ColorUtils;

public enum AppBarTheme {
	DEFAULT,
	LIGHT,
	DARK;

	public static AppBarTheme forColor( int bgColor  ) {
		final double lum = ColorUtils.calculateLuminance( bgColor );
		// E.g. luminance 0.3 gives DARK, 0.7 LIGHT, and pure white (1.0) DEFAULT.
		if( lum <= 0.5d ) return DARK;
		else if( lum <= 0.9f ) return LIGHT;
		return DEFAULT;
	}

	public static boolean isLight( int bgColor ) {
		return ColorUtils.calculateLuminance( bgColor ) >= 0.5d;
	}

}
