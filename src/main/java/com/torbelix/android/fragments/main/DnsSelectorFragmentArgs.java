/*
 * Holds the single navigation argument "dns_id" for the DNS selector screen as a long, in a
 * private map keyed by the same string the Bundle uses. Instances come from fromBundle, which
 * rejects a Bundle without the key, or from Builder, which takes the id in its constructor.
 * toBundle writes the value back under the same key.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DnsSelectorFragmentArgs implements NavArgs {
	/**
	 * Once built through fromBundle or Builder, it always holds "dns_id" as a boxed Long, which
	 * getDnsId unboxes.
	 */
	private final HashMap arguments = new HashMap();

	private DnsSelectorFragmentArgs() {
	}

	private DnsSelectorFragmentArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	@NonNull
	public static DnsSelectorFragmentArgs fromBundle(@NonNull Bundle bundle) {
		DnsSelectorFragmentArgs __result = new DnsSelectorFragmentArgs();
		bundle.setClassLoader(DnsSelectorFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("dns_id")) {
			long dnsId;
			dnsId = bundle.getLong("dns_id");
			__result.arguments.put("dns_id", dnsId);
		} else {
			// There is no fallback value, so a navigation that omits the id fails here rather than
			// when getDnsId later unboxes a missing entry.
			throw new IllegalArgumentException("Required argument \"dns_id\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	public long getDnsId() {
		return (long) arguments.get("dns_id");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		if (arguments.containsKey("dns_id")) {
			long dnsId = (long) arguments.get("dns_id");
			__result.putLong("dns_id", dnsId);
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		DnsSelectorFragmentArgs that = (DnsSelectorFragmentArgs) object;
		if (arguments.containsKey("dns_id") != that.arguments.containsKey("dns_id")) {
			return false;
		}
		return getDnsId() == that.getDnsId();
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Folds the 64-bit id into 32 bits by XORing its high and low halves; for dnsId 5 the high
		// half is 0, which gives 5, and the result is 31 + 5 = 36.
		result = 31 * result + (int) (getDnsId() ^ (getDnsId() >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "DnsSelectorFragmentArgs{"
				+ "dnsId=" + getDnsId()
				+ "}";
	}

	public static class Builder {
		private final HashMap arguments = new HashMap();

		@SuppressWarnings("unchecked")
		public Builder(long dnsId) {
			this.arguments.put("dns_id", dnsId);
		}

		/**
		 * The entries are copied into this builder's own map, so a later setDnsId here does not
		 * change original.
		 */
		public Builder(@NonNull DnsSelectorFragmentArgs original) {
			this.arguments.putAll(original.arguments);
		}

		@NonNull
		public DnsSelectorFragmentArgs build() {
			DnsSelectorFragmentArgs result = new DnsSelectorFragmentArgs(arguments);
			return result;
		}

		@NonNull
		public Builder setDnsId(long dnsId) {
			this.arguments.put("dns_id", dnsId);
			return this;
		}

		@SuppressWarnings("unchecked")
		public long getDnsId() {
			return (long) arguments.get("dns_id");
		}
	}
}
