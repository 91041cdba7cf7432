/*
 * Base for account items with a lifetime, read from JSON. A duration in seconds becomes a display
 * count and unit. The expiry date is taken from expires_at, then ends_at, then 2050-01-01.
 * Subclasses decide whether an item is pending, valid or of a given type, and toJSON writes back
 * the raw duration, title and expiry.
 */
package com.torbelix.android.client.model;

import androidx.annotation.NonNull;

import com.torbelix.android.logic.R;
import com.torbelix.android.utils.TentaUtils;

import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

abstract class Expirable extends AccountDetail {
	static final int DAY = 60 * 60 * 24; // 24 hours in sec
	public final Date              expiresAt;
	final        String            title;
	final        DurationTimeUnit  timeUnit;
	final        int               count;
	private final int duration;

	Expirable(@NonNull JSONObject jo) throws Exception {
		super(jo);
		duration = jo.optInt("duration", 0);
		// Example: 90 days (7776000 s) is at least 59 days, so count becomes round(90 / 30) = 3
		// with unit MONTH, while 45 days stays 45 DAY. A duration under one day, including a
		// missing one, becomes 24 MONTH.
		if (duration >= DAY) {
			int durations = (int) (duration / DAY);
			count = (durations >= 59) ? Math.round((durations + 0.0f) / 30) : durations;
			timeUnit = (durations >= 59) ? DurationTimeUnit.MONTH : DurationTimeUnit.DAY;
		} else {
			count = 24;
			timeUnit = DurationTimeUnit.MONTH;
		}

		String rawDate = jo.optString("expires_at", jo.optString("ends_at", "2050-01-01"));
		if ("null".equals(rawDate)) { // "null" for 'optString only'
			rawDate = "2050-01-01";
		}
		expiresAt = TentaUtils.getGmtDate(rawDate);
		title = jo.optString("title");
	}

	public abstract boolean isPending();

	abstract boolean isTypeOf(final String type);

	public abstract boolean isValid();

	JSONObject toJSON() {
		JSONObject oJ = new JSONObject();
		try {
			oJ.put("duration", this.duration);
			oJ.put("title", this.title);
			oJ.put("expires_at", TentaUtils.toGmtTime(this.expiresAt));
			return oJ;
		} catch (JSONException e) {
			// Any JSON failure gives null rather than a partial object.
			return null;
		}
	}

	public enum DurationTimeUnit {
		DAY(R.string.reward_interval_days_pending, R.string.reward_interval_days_earned),
		MONTH(R.string.reward_interval_months_pending, R.string.reward_interval_months_earned),
		;

		public final int pendingResource;
		public final int earnedResource;

		DurationTimeUnit(final int pendingResource, final int earnedResource) {
			this.pendingResource = pendingResource;
			this.earnedResource = earnedResource;
		}

		/**
		 * The argument must be non-null, since it is upper-cased directly. Any name that is not
		 * DAY or MONTH after upper-casing falls back to DAY.
		 */
		@NonNull
		public static DurationTimeUnit parse(String durationUnit) {
			try {
				return DurationTimeUnit.valueOf(durationUnit.toUpperCase(Locale.US));
			} catch (IllegalArgumentException e) {
				return DAY;
			}
		}

	}
}
