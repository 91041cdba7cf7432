/*
 * Plan type constants, with helpers that classify a sku or plan name as PRO when it contains any
 * pro value and as STANDARD otherwise, and that tell whether a PRO sku has a trial.
 */
package com.torbelix.android.client.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

@Retention(RetentionPolicy.SOURCE)
public @interface PlanType {
	byte STANDARD = 0;
	byte PRO = 1;


	interface Helper {
		String[] guestValues    = { "guest" };
		String[] proValues      = { "dwvpn", "tentaplus", "tentapro" };
		String[] instantValues  = { "buynow" };

		@PlanType
		static byte fromPurchase(final IPurchase p) {
			if (p == null) return STANDARD;
			return fromSku(p.getSku());
		}

		@PlanType
		static byte fromSku(final String sku) {
			// Substring match, not equality: a sku such as "app.tentapro.yearly" is PRO, while a
			// blank or null sku is STANDARD.
			if (StringUtils.isBlank(sku)) return STANDARD;
			for (String value : proValues) {
				if (sku.contains(value)) {
					return PRO;
				}
			}
			return STANDARD;
		}

		@PlanType
		static byte fromName(final String planName) {
			if (planName == null) return STANDARD;
			try {
				// An exact match returns PRO; anything else goes through the same substring check
				// as fromSku.
				int idx = Arrays.asList(proValues).indexOf(planName);
				return (idx >= 0) ?
						PRO :
						fromSku(planName);
			} catch (IllegalArgumentException ex) {
				return fromSku(planName);
			}
		}

		static boolean hasTrial(final String sku)
				throws IllegalArgumentException {
			byte type = fromSku(sku);
			// Blank or non-PRO skus throw. A PRO sku containing "buynow" has no trial.
			if (StringUtils.isBlank(sku)
					|| PRO != type)
				throw new IllegalArgumentException("you must provide a valid PRO sku!");

			for (String instant : instantValues) {
				if (sku.contains(instant))
					return false;
			}

			return true; // by default every PRO sku has a trial
		}

		static String name(@PlanType byte byteType) {
			return ((byteType == PRO) ? "PRO" : "STANDARD");
		}

	}

}
