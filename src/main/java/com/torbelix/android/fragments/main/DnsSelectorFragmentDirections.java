/*
 * Builds the two outgoing navigation actions from the DNS selector screen: one toward the pro
 * screen carrying an optional tier id string, and one toward the editor carrying an optional Dns
 * object. Each action comes from a static factory and can be filled through its setter. It is then
 * handed to navigation, which reads getActionId for the destination and getArguments for the
 * Bundle. Both actions keep their value in a private map, and equality and hashing cover that
 * value and the action id.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.Dns;

import java.io.Serializable;
import java.util.HashMap;

public class DnsSelectorFragmentDirections {
	private DnsSelectorFragmentDirections() {
	}

	@NonNull
	public static ActionDnsselectorToPro actionDnsselectorToPro() {
		return new ActionDnsselectorToPro();
	}

	@NonNull
	public static ActionDnsselectorToEditor actionDnsselectorToEditor() {
		return new ActionDnsselectorToEditor();
	}

	public static class ActionDnsselectorToPro implements NavDirections {
		/**
		 * Holds "tier_id" only after setTierId is called; a null passed there still counts as set,
		 * and equals tells that apart from never set.
		 */
		private final HashMap arguments = new HashMap();

		private ActionDnsselectorToPro() {
		}

		@NonNull
		@SuppressWarnings("unchecked")
		public ActionDnsselectorToPro setTierId(@Nullable String tierId) {
			this.arguments.put("tier_id", tierId);
			return this;
		}

		@NonNull
		@Override
		@SuppressWarnings("unchecked")
		public Bundle getArguments() {
			Bundle __result = new Bundle();
			if (arguments.containsKey("tier_id")) {
				String tierId = (String) arguments.get("tier_id");
				__result.putString("tier_id", tierId);
			} else {
				// An unset tier id is still written as an explicit null, so the destination always
				// finds the key in its Bundle.
				__result.putString("tier_id", null);
			}
			return __result;
		}

		@Override
		public int getActionId() {
			return R.id.action_dnsselector_to_pro;
		}

		@SuppressWarnings("unchecked")
		@Nullable
		public String getTierId() {
			return (String) arguments.get("tier_id");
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
			ActionDnsselectorToPro that = (ActionDnsselectorToPro) object;
			if (arguments.containsKey("tier_id") != that.arguments.containsKey("tier_id")) {
				return false;
			}
			if (getTierId() != null ? !getTierId().equals(that.getTierId()) : that.getTierId() != null) {
				return false;
			}
			if (getActionId() != that.getActionId()) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			int result = 1;
			result = 31 * result + (getTierId() != null ? getTierId().hashCode() : 0);
			// For a null tier id the first step gives 31 * 1 + 0 = 31, so the result is 961 plus
			// the action id.
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ActionDnsselectorToPro(actionId=" + getActionId() + "){"
					+ "tierId=" + getTierId()
					+ "}";
		}
	}

	public static class ActionDnsselectorToEditor implements NavDirections {
		private final HashMap arguments = new HashMap();

		private ActionDnsselectorToEditor() {
		}

		@NonNull
		@SuppressWarnings("unchecked")
		public ActionDnsselectorToEditor setDns(@Nullable Dns dns) {
			this.arguments.put("dns", dns);
			return this;
		}

		@NonNull
		@Override
		@SuppressWarnings("unchecked")
		public Bundle getArguments() {
			Bundle __result = new Bundle();
			if (arguments.containsKey("dns")) {
				Dns dns = (Dns) arguments.get("dns");
				// The class checks depend only on the declared Dns type, so every instance takes
				// the same branch. A null value always takes the Parcelable path, which stores
				// null under the key.
				if (Parcelable.class.isAssignableFrom(Dns.class) || dns == null) {
					__result.putParcelable("dns", Parcelable.class.cast(dns));
				} else if (Serializable.class.isAssignableFrom(Dns.class)) {
					__result.putSerializable("dns", Serializable.class.cast(dns));
				} else {
					// Reached only when Dns implements neither interface, because a Bundle has no
					// way to hold an arbitrary object.
					throw new UnsupportedOperationException(Dns.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}
			} else {
				// An unset dns is stored as null under "dns", so the key is present in the Bundle
				// either way.
				__result.putSerializable("dns", null);
			}
			return __result;
		}

		@Override
		public int getActionId() {
			return R.id.action_dnsselector_to_editor;
		}

		@SuppressWarnings("unchecked")
		@Nullable
		public Dns getDns() {
			return (Dns) arguments.get("dns");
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
			ActionDnsselectorToEditor that = (ActionDnsselectorToEditor) object;
			if (arguments.containsKey("dns") != that.arguments.containsKey("dns")) {
				return false;
			}
			if (getDns() != null ? !getDns().equals(that.getDns()) : that.getDns() != null) {
				return false;
			}
			if (getActionId() != that.getActionId()) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			int result = 1;
			result = 31 * result + (getDns() != null ? getDns().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ActionDnsselectorToEditor(actionId=" + getActionId() + "){"
					+ "dns=" + getDns()
					+ "}";
		}
	}
}
