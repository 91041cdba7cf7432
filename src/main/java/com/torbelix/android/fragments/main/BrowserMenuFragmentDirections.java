/*
 * Builds the navigation actions that leave the browser menu, each one naming a target and carrying
 * its arguments. Each static factory takes the required arguments and returns a NavDirections
 * object whose getActionId names the navigation action and whose getArguments turns its private
 * HashMap into a Bundle. Optional values are stored only once a setter is called; getArguments
 * then writes either the stored value or a fixed default, so the receiving side finds those keys
 * in every Bundle. equals and hashCode cover both the stored arguments and the action id, so two
 * objects match only when they are the same action class with the same keys present and equal
 * values.
 */
package com.torbelix.android.fragments.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.ZoneModel;

import java.io.Serializable;
import java.util.HashMap;

public class BrowserMenuFragmentDirections {
	/**
	 * Private, so the class serves only through its static factories.
	 */
	private BrowserMenuFragmentDirections () {
	}

	@NonNull
	public static ActionBmToZonehistory actionBmToZonehistory (final long zone_id) {
		return new ActionBmToZonehistory(zone_id);
	}

	@NonNull
	public static ActionBmToBookmarks actionBmToBookmarks (final long zone_id) {
		return new ActionBmToBookmarks(zone_id);
	}

	/**
	 * Both the id and the zone model are required here; focused_item_id stays unset until
	 * setFocusedItemId is called.
	 */
	@NonNull
	public static ActionBmToZonesettings actionBmToZonesettings (final long zone_id,
			@NonNull final ZoneModel zone) {
		return new ActionBmToZonesettings(zone_id, zone);
	}

	@NonNull
	public static ActionBmToVault actionBmToVault () {
		return new ActionBmToVault();
	}

	@NonNull
	public static ActionBmToGlobalsettings actionBmToGlobalsettings () {
		return new ActionBmToGlobalsettings();
	}

	/**
	 * Carries only zone_id, stored by the constructor and replaceable through setZoneId.
	 */
	@SuppressWarnings ("WeakerAccess")
	public static class ActionBmToZonehistory implements NavDirections {

		// Boxed values keyed by their Bundle key; getters unbox without checks, so each key's
		// value must keep its declared type.
		@SuppressWarnings ("weakerAccess")
		private final HashMap arguments = new HashMap();

		private ActionBmToZonehistory (final long zone_id) {
			// Autoboxed to Long, which getZoneId and getArguments cast back before unboxing.
			this.arguments.put("zone_id", zone_id);
		}

		@NonNull
		public ActionBmToZonehistory setZoneId (final long zone_id) {
			this.arguments.put("zone_id", zone_id);
			return this;
		}

		@Override
		@NonNull
		public Bundle getArguments () {
			Bundle __result = new Bundle();
			// The constructor always stores zone_id, so this branch is taken for every instance of
			// this class.
			if (arguments.containsKey("zone_id")) {
				long zone_id = (Long) arguments.get("zone_id");
				__result.putLong("zone_id", zone_id);
			}
			return __result;
		}

		@SuppressWarnings ("WeakerAccess")
		public long getZoneId () {
			return (Long) arguments.get("zone_id");
		}

		@Override
		public boolean equals (final Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionBmToZonehistory that = (ActionBmToZonehistory) object;
			//noinspection SimplifiableIfStatement
			if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
				return false;
			}
			if (getZoneId() != that.getZoneId()) {
				return false;
			}
			return getActionId() == that.getActionId();
		}

		@Override
		public int hashCode () {
			int result = 1;
			// Folds the 64-bit id into 32 bits by xoring its halves; for zone_id 5 the fold gives
			// 5, so result is 31 + 5 = 36, then 36 × 31 + actionId.
			result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString () {
			return "ActionBmToZonehistory(actionId=" + getActionId() + "){" + "zoneId=" + getZoneId() + "}";
		}

		@Override
		public int getActionId () {
			// Resource id of the navigation action this object triggers; it is the same for every
			// instance of the class.
			return R.id.action_bm_to_zonehistory;
		}
	}

	/**
	 * Like the zone-history action, but with an extra optional picker flag.
	 */
	@SuppressWarnings ("WeakerAccess")
	public static class ActionBmToBookmarks implements NavDirections {

		@SuppressWarnings ("weakerAccess")
		private final HashMap arguments = new HashMap();

		private ActionBmToBookmarks (final long zone_id) {
			this.arguments.put("zone_id", zone_id);
		}

		@NonNull
		public ActionBmToBookmarks setZoneId (final long zone_id) {
			this.arguments.put("zone_id", zone_id);
			return this;
		}

		// Optional flag; until set, getArguments writes false for it.
		@NonNull
		public ActionBmToBookmarks setPicker (final boolean picker) {
			this.arguments.put("picker", picker);
			return this;
		}

		@Override
		@NonNull
		public Bundle getArguments () {
			Bundle __result = new Bundle();
			if (arguments.containsKey("zone_id")) {
				long zone_id = (Long) arguments.get("zone_id");
				__result.putLong("zone_id", zone_id);
			}
			if (arguments.containsKey("picker")) {
				boolean picker = (Boolean) arguments.get("picker");
				__result.putBoolean("picker", picker);
			} else {
				// Default for an unset picker, so the destination always finds a boolean under
				// "picker".
				__result.putBoolean("picker", false);
			}
			return __result;
		}

		@SuppressWarnings ("WeakerAccess")
		public long getZoneId () {
			return (Long) arguments.get("zone_id");
		}

		@SuppressWarnings ("WeakerAccess")
		public boolean getPicker () {
			return (Boolean) arguments.get("picker");
		}

		@Override
		public boolean equals (final Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionBmToBookmarks that = (ActionBmToBookmarks) object;
			//noinspection SimplifiableIfStatement
			if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
				return false;
			}
			if (getZoneId() != that.getZoneId()) {
				return false;
			}
			//noinspection SimplifiableIfStatement
			if (arguments.containsKey("picker") != that.arguments.containsKey("picker")) {
				return false;
			}
			if (getPicker() != that.getPicker()) {
				return false;
			}
			return getActionId() == that.getActionId();
		}

		@Override
		public int hashCode () {
			int result = 1;
			result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
			// A boolean adds 1 for true and 0 for false.
			result = 31 * result + (getPicker() ? 1 : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString () {
			return "ActionBmToBookmarks(actionId=" + getActionId() + "){" + "zoneId=" + getZoneId() + ", picker="
					+ getPicker() + "}";
		}

		@Override
		public int getActionId () {
			return R.id.action_bm_to_bookmarks;
		}
	}

	/**
	 * Needs both a zone id and the zone model itself; focused_item_id is optional.
	 */
	@SuppressWarnings ("WeakerAccess")
	public static class ActionBmToZonesettings implements NavDirections {

		@SuppressWarnings ("weakerAccess")
		private final HashMap arguments = new HashMap();

		// Stores both required values; focused_item_id stays absent until its setter runs.
		private ActionBmToZonesettings (final long zone_id, @NonNull final ZoneModel zone) {
			this.arguments.put("zone_id", zone_id);
			this.arguments.put("zone", zone);
		}

		@NonNull
		public ActionBmToZonesettings setZoneId (final long zone_id) {
			this.arguments.put("zone_id", zone_id);
			return this;
		}

		@NonNull
		public ActionBmToZonesettings setZone (@NonNull final ZoneModel zone) {
			this.arguments.put("zone", zone);
			return this;
		}

		@NonNull
		public ActionBmToZonesettings setFocusedItemId (@SuppressLint ("ResourceType")
				final int focused_item_id) {
			this.arguments.put("focused_item_id", focused_item_id);
			return this;
		}

		@Override
		@NonNull
		public Bundle getArguments () {
			Bundle __result = new Bundle();
			if (arguments.containsKey("zone_id")) {
				long zone_id = (Long) arguments.get("zone_id");
				__result.putLong("zone_id", zone_id);
			}
			if (arguments.containsKey("zone")) {
				ZoneModel zone = (ZoneModel) arguments.get("zone");
				// A null zone goes through putParcelable because Class.cast(null) returns null for
				// any type; otherwise the value is written by whichever interface ZoneModel
				// implements, Parcelable checked first.
				if (Parcelable.class.isAssignableFrom(ZoneModel.class) || zone == null) {
					__result.putParcelable("zone", (Parcelable) Parcelable.class.cast(zone));
				} else if (Serializable.class.isAssignableFrom(ZoneModel.class)) {
					__result.putSerializable("zone", (Serializable) Serializable.class.cast(zone));
				} else {
					throw new UnsupportedOperationException(ZoneModel.class.getName()
							+ " must implement Parcelable or Serializable or must be an Enum.");
				}
			}
			if (arguments.containsKey("focused_item_id")) {
				int focused_item_id = (Integer) arguments.get("focused_item_id");
				__result.putInt("focused_item_id", focused_item_id);
			} else {
				// An unset focused_item_id is written as 0, so the Bundle can't tell it apart from
				// an explicit setFocusedItemId(0).
				__result.putInt("focused_item_id", 0);
			}
			return __result;
		}

		@SuppressWarnings ("WeakerAccess")
		public long getZoneId () {
			return (Long) arguments.get("zone_id");
		}

		@SuppressWarnings ("WeakerAccess")
		@NonNull
		public ZoneModel getZone () {
			return (ZoneModel) arguments.get("zone");
		}

		@SuppressWarnings ("WeakerAccess")
		@SuppressLint ("ResourceType")
		public int getFocusedItemId () {
			return (Integer) arguments.get("focused_item_id");
		}

		@Override
		public boolean equals (final Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionBmToZonesettings that = (ActionBmToZonesettings) object;
			//noinspection SimplifiableIfStatement
			if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
				return false;
			}
			if (getZoneId() != that.getZoneId()) {
				return false;
			}
			//noinspection SimplifiableIfStatement
			if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
				return false;
			}
			// Null-safe comparison: two null zones match, a null and a non-null zone don't, and
			// otherwise ZoneModel.equals decides.
			if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
				return false;
			}
			//noinspection SimplifiableIfStatement
			if (arguments.containsKey("focused_item_id") != that.arguments.containsKey("focused_item_id")) {
				return false;
			}
			if (getFocusedItemId() != that.getFocusedItemId()) {
				return false;
			}
			return getActionId() == that.getActionId();
		}

		@Override
		public int hashCode () {
			int result = 1;
			result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
			//noinspection UnaryPlus
			result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
			result = 31 * result + getFocusedItemId();
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString () {
			return "ActionBmToZonesettings(actionId=" + getActionId() + "){" + "zoneId=" + getZoneId() + ", zone="
					+ getZone() + ", focusedItemId=" + getFocusedItemId() + "}";
		}

		@Override
		public int getActionId () {
			return R.id.action_bm_to_zonesettings;
		}
	}

	/**
	 * Takes no required arguments; page, path and pickPath are all optional and fall back to null,
	 * null and false in getArguments.
	 */
	@SuppressWarnings ("WeakerAccess")
	public static class ActionBmToVault implements NavDirections {

		@SuppressWarnings ("weakerAccess")
		private final HashMap arguments = new HashMap();

		private ActionBmToVault () {
		}

		@NonNull
		public ActionBmToVault setPage (@Nullable final String page) {
			// A null page is still stored under the key, so it counts as set for equals even
			// though the Bundle looks the same as for an unset page.
			this.arguments.put("page", page);
			return this;
		}

		@NonNull
		public ActionBmToVault setPath (@Nullable final String path) {
			this.arguments.put("path", path);
			return this;
		}

		@NonNull
		public ActionBmToVault setPickPath (final boolean pickPath) {
			this.arguments.put("pickPath", pickPath);
			return this;
		}

		@Override
		@NonNull
		public Bundle getArguments () {
			Bundle __result = new Bundle();
			if (arguments.containsKey("page")) {
				String page = (String) arguments.get("page");
				__result.putString("page", page);
			} else {
				// Writes an explicit null entry rather than leaving the key out, so "page" is
				// present in every Bundle from this action.
				__result.putString("page", null);
			}
			if (arguments.containsKey("path")) {
				String path = (String) arguments.get("path");
				__result.putString("path", path);
			} else {
				__result.putString("path", null);
			}
			if (arguments.containsKey("pickPath")) {
				boolean pickPath = (Boolean) arguments.get("pickPath");
				__result.putBoolean("pickPath", pickPath);
			} else {
				__result.putBoolean("pickPath", false);
			}
			return __result;
		}

		@SuppressWarnings ("WeakerAccess")
		@Nullable
		public String getPage () {
			return (String) arguments.get("page");
		}

		@SuppressWarnings ("WeakerAccess")
		@Nullable
		public String getPath () {
			return (String) arguments.get("path");
		}

		@SuppressWarnings ("WeakerAccess")
		public boolean getPickPath () {
			return (Boolean) arguments.get("pickPath");
		}

		@Override
		public boolean equals (final Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionBmToVault that = (ActionBmToVault) object;
			//noinspection SimplifiableIfStatement
			if (arguments.containsKey("page") != that.arguments.containsKey("page")) {
				return false;
			}
			// Both null match; a null and a non-null page don't; otherwise String.equals decides.
			if (getPage() != null ? !getPage().equals(that.getPage()) : that.getPage() != null) {
				return false;
			}
			//noinspection SimplifiableIfStatement
			if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
				return false;
			}
			if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
				return false;
			}
			//noinspection SimplifiableIfStatement
			if (arguments.containsKey("pickPath") != that.arguments.containsKey("pickPath")) {
				return false;
			}
			if (getPickPath() != that.getPickPath()) {
				return false;
			}
			return getActionId() == that.getActionId();
		}

		@Override
		public int hashCode () {
			int result = 1;
			//noinspection UnaryPlus
			result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
			//noinspection UnaryPlus
			result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
			// pickPath contributes 1 or 0 after the two string hashes, each of which adds 0 when
			// null.
			result = 31 * result + (getPickPath() ? 1 : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString () {
			return "ActionBmToVault(actionId=" + getActionId() + "){" + "page=" + getPage() + ", path=" + getPath()
					+ ", pickPath=" + getPickPath() + "}";
		}

		@Override
		public int getActionId () {
			return R.id.action_bm_to_vault;
		}
	}

	/**
	 * Takes no required arguments; page defaults to null and focused_item_id to 0 in getArguments.
	 */
	@SuppressWarnings ("WeakerAccess")
	public static class ActionBmToGlobalsettings implements NavDirections {

		@SuppressWarnings ("weakerAccess")
		private final HashMap arguments = new HashMap();

		private ActionBmToGlobalsettings () {
		}

		@NonNull
		public ActionBmToGlobalsettings setPage (@Nullable final String page) {
			this.arguments.put("page", page);
			return this;
		}

		@NonNull
		public ActionBmToGlobalsettings setFocusedItemId (@SuppressLint ("ResourceType")
				final int focused_item_id) {
			this.arguments.put("focused_item_id", focused_item_id);
			return this;
		}

		@Override
		@NonNull
		public Bundle getArguments () {
			Bundle __result = new Bundle();
			if (arguments.containsKey("page")) {
				String page = (String) arguments.get("page");
				__result.putString("page", page);
			} else {
				__result.putString("page", null);
			}
			if (arguments.containsKey("focused_item_id")) {
				int focused_item_id = (Integer) arguments.get("focused_item_id");
				__result.putInt("focused_item_id", focused_item_id);
			} else {
				// Same 0 default as in the zone-settings action, so an unset id and an explicit 0
				// produce the same Bundle.
				__result.putInt("focused_item_id", 0);
			}
			return __result;
		}

		@SuppressWarnings ("WeakerAccess")
		@Nullable
		public String getPage () {
			return (String) arguments.get("page");
		}

		@SuppressWarnings ("WeakerAccess")
		@SuppressLint ("ResourceType")
		public int getFocusedItemId () {
			return (Integer) arguments.get("focused_item_id");
		}

		@Override
		public boolean equals (final Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionBmToGlobalsettings that = (ActionBmToGlobalsettings) object;
			//noinspection SimplifiableIfStatement
			if (arguments.containsKey("page") != that.arguments.containsKey("page")) {
				return false;
			}
			if (getPage() != null ? !getPage().equals(that.getPage()) : that.getPage() != null) {
				return false;
			}
			//noinspection SimplifiableIfStatement
			if (arguments.containsKey("focused_item_id") != that.arguments.containsKey("focused_item_id")) {
				return false;
			}
			if (getFocusedItemId() != that.getFocusedItemId()) {
				return false;
			}
			return getActionId() == that.getActionId();
		}

		@Override
		public int hashCode () {
			int result = 1;
			//noinspection UnaryPlus
			result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
			// With page null and focused id f the chain runs 1, 31, 961 + f, then 29791 + 31f +
			// actionId.
			result = 31 * result + getFocusedItemId();
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString () {
			return "ActionBmToGlobalsettings(actionId=" + getActionId() + "){" + "page=" + getPage()
					+ ", focusedItemId=" + getFocusedItemId() + "}";
		}

		@Override
		public int getActionId () {
			return R.id.action_bm_to_globalsettings;
		}
	}
}
