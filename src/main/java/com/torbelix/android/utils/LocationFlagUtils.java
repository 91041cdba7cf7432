/*
 * Builds image sources for round country flags. getFlagUrl fills a CDN URL template with the
 * lower-cased country code, a ring color name and a pixel size, and the shorter overloads default
 * to a white ring and 64 pixels. getFlagModel falls back to the bundled default flag drawable when
 * the code is null. getFlagSize reads that drawable's width without decoding its pixels.
 */
package com.torbelix.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.torbelix.android.logic.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class LocationFlagUtils {
	private static final String FLAG_URL_TEMPLATE = "https://cdn.vendor.example/flags/round/flag_%1$s_%2$s_%3$d_palatte.png";

	public static int getFlagSize(Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeResource only fills the out fields and returns null,
		// so no pixel memory is used; the recycle check covers a non-null result.
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_flag_default, options);
		int size = options.outWidth;
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return size;
	}

	/** Image model of a flag: its URL for a country code, else the default flag drawable. */
	public static Object getFlagModel(@Nullable final String countryCode) {
		final String url = getFlagUrl(countryCode);
		// Returns either a String URL or an Integer resource id, so callers must accept both
		// types.
		return url != null ? url : R.drawable.ic_flag_default;
	}

	@Nullable
	public static String getFlagUrl(final String countryCode) {
		return getFlagUrl(countryCode, FlagRingColor.white);
	}

	@Nullable
	public static String getFlagUrl(final String countryCode, @FlagRingColor final byte flagRingColor) {
		return getFlagUrl(countryCode, flagRingColor, FlagSize.F64);
	}

	@Nullable
	public static String getFlagUrl(final String countryCode, @FlagRingColor final byte flagRingColor, @FlagSize final int flagSize) {
		// Every "uk" substring becomes "gb"; for example ("UK", white, F64) fills the template
		// with gb, white and 64.
		return countryCode == null ? null : String.format(Locale.US, FLAG_URL_TEMPLATE,
				countryCode.toLowerCase(Locale.US).replaceAll("uk", "gb"), getRingColor(flagRingColor), flagSize);
	}

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({
			FlagSize.F16,
			FlagSize.F32,
			FlagSize.F64,
			FlagSize.F128,
			FlagSize.F256,
			FlagSize.F512,
	})
	@interface FlagSize {
		// Each size doubles the one before it: 16, 32, 64, 128, 256, 512.
		int F16 = 16;
		int F32 = F16 << 1;
		int F64 = F32 << 1;
		int F128 = F64 << 1;
		int F256 = F128 << 1;
		int F512 = F256 << 1;
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface FlagRingColor {
		/**
		 * The constants count up from 0 and index values below, so values[white] is "white"; a new
		 * color needs both a constant and a name at the same position.
		 */
		byte none = 0;
		byte white = none + 1;
		byte silver = white + 1;
		byte black = silver + 1;
		byte tenta = black + 1;
		byte blue = tenta + 1;
		byte green = blue + 1;
		byte red = green + 1;
		byte gray = red + 1;

		String[] values = {
				"none",
				"white",
				"silver",
				"black",
				"tenta",
				"blue",
				"green",
				"red",
				"gray"
		};
	}

	/**
	 * A negative or too large index throws inside the lookup and falls back to "white".
	 */
	private static String getRingColor(@FlagRingColor final byte flagRingColor) {
		try {
			return FlagRingColor.values[flagRingColor];
		} catch (Exception e) {
			return "white";
		}
	}

}
