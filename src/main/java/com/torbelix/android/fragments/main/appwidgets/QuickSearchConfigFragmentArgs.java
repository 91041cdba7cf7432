/*
 * Carries the quick-search configuration screen's one navigation argument, the integer
 * "widget_id", in a raw map. fromBundle copies it from a Bundle and stores 0 when the key is
 * absent, and toBundle writes it back out with the same default. Equality and hashing depend only
 * on that value, and the Builder creates or copies instances.
 */
package com.torbelix.android.fragments.main.appwidgets;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class QuickSearchConfigFragmentArgs implements NavArgs {
	/**
	 * Keys are argument names; the only one used is "widget_id", holding a boxed Integer.
	 */
	private final HashMap arguments = new HashMap();

	@SuppressWarnings("unchecked")
	private QuickSearchConfigFragmentArgs() {
	}

	@SuppressWarnings("unchecked")
	private QuickSearchConfigFragmentArgs(HashMap argumentsMap) {
		arguments.putAll(argumentsMap);
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public static QuickSearchConfigFragmentArgs fromBundle(@NonNull Bundle bundle) {
		QuickSearchConfigFragmentArgs __result = new QuickSearchConfigFragmentArgs();
		bundle.setClassLoader(QuickSearchConfigFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("widget_id")) {
			int widgetId = bundle.getInt("widget_id");
			__result.arguments.put("widget_id", widgetId);
		}
		else {
			// A missing key becomes 0, which equals AppWidgetManager.INVALID_APPWIDGET_ID, so
			// QuickSearchConfigFragment treats it as no widget and pops back.
			__result.arguments.put("widget_id", 0);
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public int getWidgetId() {
		// Unboxes the stored Integer, so the key must be present; fromBundle always puts it, while
		// a Builder must call setWidgetId before build.
		return (int) arguments.get("widget_id");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		if (arguments.containsKey("widget_id")) {
			int widgetId = (int) arguments.get("widget_id");
			__result.putInt("widget_id", widgetId);
		}
		else {
			// Writes 0 when the key is absent, so a later fromBundle gives the same value either
			// way.
			__result.putInt("widget_id", 0);
		}
		return __result;
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		QuickSearchConfigFragmentArgs that = (QuickSearchConfigFragmentArgs) object;
		// Key presence is compared before values, so two instances are equal only if both have or
		// both lack the key and the IDs match.
		if (this.arguments.containsKey("widget_id") != that.arguments.containsKey("widget_id")) {
			return false;
		}
		if (getWidgetId() != that.getWidgetId()) {
			return false;
		}
		return true;
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public int hashCode() {
		int result = 1;
		// Uses only the widget ID; for example, ID 5 gives 31 * 1 + 5 = 36.
		result = 31 * result + getWidgetId();
		return result;
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public String toString() {
		return "QuickSearchConfigFragmentArgs{"
				+ "widgetId=" + getWidgetId()
				+ "}";
	}

	/**
	 * Gathers the argument into its own map; the copy constructor starts from an existing
	 * instance's entries.
	 */
	public static class Builder {
		private final HashMap arguments = new HashMap();

		@SuppressWarnings("unchecked")
		public Builder(QuickSearchConfigFragmentArgs original) {
			this.arguments.putAll(original.arguments);
		}

		@SuppressWarnings("unchecked")
		public Builder() {
		}

		@NonNull
		@SuppressWarnings("unchecked")
		public QuickSearchConfigFragmentArgs build() {
			// The args constructor copies the map, so later setWidgetId calls on this Builder do
			// not change a built instance.
			QuickSearchConfigFragmentArgs result = new QuickSearchConfigFragmentArgs(arguments);
			return result;
		}

		@NonNull
		@SuppressWarnings("unchecked")
		public Builder setWidgetId(int widgetId) {
			this.arguments.put("widget_id", widgetId);
			return this;
		}

		@SuppressWarnings("unchecked")
		public int getWidgetId() {
			return (int) arguments.get("widget_id");
		}
	}
}
