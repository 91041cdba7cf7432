/*
 * Holds the arguments a browser-menu destination receives: a required zone, an optional tab, and
 * two integer resource ids for the dialog handle's icon and background. Every value lives in one
 * untyped HashMap keyed by the same strings used in the Bundle, so fromBundle, toBundle, the
 * getters, equals and hashCode all agree on keys. fromBundle reads a Bundle, rejects a missing or
 * null zone, and fills defaults for the other three keys; toBundle writes the map back out with
 * the same defaults. Builder is the other way in, starting from a zone or from an existing
 * instance, and build copies its map into a new instance.
 */
package com.torbelix.android.fragments.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.models.ZoneModel;

import java.io.Serializable;
import java.util.HashMap;

public class BrowserMenuFragmentArgs implements NavArgs {

	/**
	 * Keys are "zone", "tab", "dialog_handle_icon_res" and "dialog_handle_background_res"; the
	 * getters cast without checks, so each stored value must keep the type its key implies.
	 */
	@SuppressWarnings ("WeakerAccess")
	private final HashMap arguments = new HashMap();

	/**
	 * Empty instance, used only by fromBundle, which fills all four keys before returning it.
	 */
	private BrowserMenuFragmentArgs () {
	}

	private BrowserMenuFragmentArgs (@NonNull final HashMap argumentsMap) {
		// Copies the entries, so later setter calls on the Builder whose map this came from don't
		// reach this instance.
		this.arguments.putAll(argumentsMap);
	}


	@SuppressWarnings ("all")
	@NonNull
	public static BrowserMenuFragmentArgs fromBundle (@NonNull final Bundle bundle) {
		BrowserMenuFragmentArgs __result = new BrowserMenuFragmentArgs();
		// Set before any get so that Parcelable or Serializable model objects in the Bundle are
		// resolved with this class's loader.
		bundle.setClassLoader(BrowserMenuFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("zone")) {
			// Checks the model class itself, not the value: if ZoneModel were neither Parcelable
			// nor Serializable it could not be stored in a Bundle, so this fails before reading.
			if (!Parcelable.class.isAssignableFrom(ZoneModel.class) && !Serializable.class
					.isAssignableFrom(ZoneModel.class)) {
				throw new UnsupportedOperationException(
						ZoneModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			} else {
				ZoneModel zone = (ZoneModel) bundle.get("zone");
				if (zone == null) {
					throw new IllegalArgumentException(
							"Argument \"zone\" is marked as non-null but was passed a null value.");
				} else {
					__result.arguments.put("zone", zone);
				}
			}
		} else {
			// Unlike the other three keys, zone has no fallback, so every Bundle passed here must
			// carry it; tab, by contrast, may be missing or hold null.
			throw new IllegalArgumentException("Required argument \"zone\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("tab")) {
			if (!Parcelable.class.isAssignableFrom(TabModel.class) && !Serializable.class
					.isAssignableFrom(TabModel.class)) {
				throw new UnsupportedOperationException(
						TabModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			} else {
				// No null check here: a tab key holding null ends up the same as a missing tab, a
				// null entry in the map.
				TabModel tab = (TabModel) bundle.get("tab");
				__result.arguments.put("tab", tab);
			}
		} else {
			__result.arguments.put("tab", null);
		}
		// The default below applies only to a missing key; a stored 0 is kept as 0.
		if (bundle.containsKey("dialog_handle_icon_res")) {
			int dialogHandleIconRes = bundle.getInt("dialog_handle_icon_res");
			__result.arguments.put("dialog_handle_icon_res", dialogHandleIconRes);
		} else {
			__result.arguments.put("dialog_handle_icon_res", R.drawable.ic_logo);
		}
		if (bundle.containsKey("dialog_handle_background_res")) {
			int dialogHandleBackgroundRes = bundle.getInt("dialog_handle_background_res");
			__result.arguments.put("dialog_handle_background_res", dialogHandleBackgroundRes);
		} else {
			__result.arguments.put("dialog_handle_background_res", R.color.browsermenu_handle_bg);
		}
		return __result;
	}

	@SuppressWarnings ("weakerAccess")
	@NonNull
	public ZoneModel getZone () {
		// Non-null whenever the instance came from fromBundle or Builder(ZoneModel), since both
		// reject a null zone.
		return (ZoneModel) arguments.get("zone");
	}

	@SuppressWarnings ("weakerAccess")
	@Nullable
	public TabModel getTab () {
		return (TabModel) arguments.get("tab");
	}

	@SuppressWarnings ("weakerAccess")
	@SuppressLint ("ResourceType")
	public int getDialogHandleIconRes () {
		return (Integer) arguments.get("dialog_handle_icon_res");
	}

	@SuppressWarnings ("weakerAccess")
	@SuppressLint ("ResourceType")
	public int getDialogHandleBackgroundRes () {
		return (Integer) arguments.get("dialog_handle_background_res");
	}

	@SuppressWarnings ("all")
	@SuppressLint ("ResourceType")
	@NonNull
	public Bundle toBundle () {
		Bundle __result = new Bundle();
		// With no zone in the map the key is left out of the Bundle entirely, and fromBundle would
		// then reject that Bundle.
		if (arguments.containsKey("zone")) {
			ZoneModel zone = (ZoneModel) arguments.get("zone");
			// A null zone takes the Parcelable path because Class.cast(null) succeeds for any
			// type; non-null values go by whichever interface ZoneModel implements, Parcelable
			// checked first.
			if (Parcelable.class.isAssignableFrom(ZoneModel.class) || zone == null) {
				__result.putParcelable("zone", (Parcelable) Parcelable.class.cast(zone));
			} else if (Serializable.class.isAssignableFrom(ZoneModel.class)) {
				__result.putSerializable("zone", (Serializable) Serializable.class.cast(zone));
			} else {
				throw new UnsupportedOperationException(
						ZoneModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		if (arguments.containsKey("tab")) {
			TabModel tab = (TabModel) arguments.get("tab");
			if (Parcelable.class.isAssignableFrom(TabModel.class) || tab == null) {
				__result.putParcelable("tab", (Parcelable) Parcelable.class.cast(tab));
			} else if (Serializable.class.isAssignableFrom(TabModel.class)) {
				__result.putSerializable("tab", (Serializable) Serializable.class.cast(tab));
			} else {
				throw new UnsupportedOperationException(
						TabModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		} else {
			// A missing tab is written as an explicit null entry, so fromBundle on this Bundle
			// sees the key and still yields a null tab.
			__result.putSerializable("tab", null);
		}
		if (arguments.containsKey("dialog_handle_icon_res")) {
			int dialogHandleIconRes = (Integer) arguments.get("dialog_handle_icon_res");
			__result.putInt("dialog_handle_icon_res", dialogHandleIconRes);
		} else {
			__result.putInt("dialog_handle_icon_res", R.drawable.ic_logo);
		}
		if (arguments.containsKey("dialog_handle_background_res")) {
			int dialogHandleBackgroundRes = (Integer) arguments.get("dialog_handle_background_res");
			__result.putInt("dialog_handle_background_res", dialogHandleBackgroundRes);
		} else {
			__result.putInt("dialog_handle_background_res", R.color.browsermenu_handle_bg);
		}
		return __result;
	}

	@Override
	public boolean equals (final Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		BrowserMenuFragmentArgs that = (BrowserMenuFragmentArgs) object;
		// Key presence is compared before each value, so an absent tab and a tab stored as null
		// read the same through getTab yet make equals false.
		if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
			return false;
		}
		if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
			return false;
		}
		if (arguments.containsKey("tab") != that.arguments.containsKey("tab")) {
			return false;
		}
		if (getTab() != null ? !getTab().equals(that.getTab()) : that.getTab() != null) {
			return false;
		}
		//noinspection SimplifiableIfStatement
		if (arguments.containsKey("dialog_handle_icon_res") != that.arguments
				.containsKey("dialog_handle_icon_res")) {
			return false;
		}
		if (getDialogHandleIconRes() != that.getDialogHandleIconRes()) {
			return false;
		}
		//noinspection SimplifiableIfStatement
		if (arguments.containsKey("dialog_handle_background_res") != that.arguments
				.containsKey("dialog_handle_background_res")) {
			return false;
		}
		return getDialogHandleBackgroundRes() == that.getDialogHandleBackgroundRes();
	}

	@Override
	public int hashCode () {
		int result = 1;
		//noinspection UnaryPlus
		result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
		result = 31 * result + (getTab() != null ? getTab().hashCode() : 0);
		result = 31 * result + getDialogHandleIconRes();
		result = 31 * result + getDialogHandleBackgroundRes();
		return result;
	}

	@Override
	public String toString () {
		return "BrowserMenuFragmentArgs{" + "zone=" + getZone() + ", tab=" + getTab() + ", dialogHandleIconRes="
				+ getDialogHandleIconRes() + ", dialogHandleBackgroundRes=" + getDialogHandleBackgroundRes() + "}";
	}

	/**
	 * Mutable counterpart filled before build; setters return this for chaining, and only the zone
	 * constructor and setZone reject null.
	 */
	@SuppressWarnings ("WeakerAccess")
	public static class Builder {

		@SuppressWarnings ("weakerAccess")
		private final HashMap arguments = new HashMap();

		// The one required value; the other keys stay absent until their setters run.
		public Builder (@NonNull final ZoneModel zone) {
			if (zone == null) {
				throw new IllegalArgumentException(
						"Argument \"zone\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("zone", zone);
		}

		public Builder (@NonNull final BrowserMenuFragmentArgs original) {
			// Starts from a copy of another instance's map, keeping whichever keys it has, so
			// build returns an edited copy without touching the source.
			this.arguments.putAll(original.arguments);
		}

		@NonNull
		public BrowserMenuFragmentArgs build () {
			// The constructor copies the map, so setter calls made after build don't change
			// instances already built.
			BrowserMenuFragmentArgs result = new BrowserMenuFragmentArgs(arguments);
			return result;
		}

		@NonNull
		public Builder setZone (@NonNull final ZoneModel zone) {
			if (zone == null) {
				throw new IllegalArgumentException(
						"Argument \"zone\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("zone", zone);
			return this;
		}

		@NonNull
		public Builder setTab (@Nullable final TabModel tab) {
			this.arguments.put("tab", tab);
			return this;
		}

		@NonNull
		public Builder setDialogHandleIconRes (@SuppressLint ("ResourceType") final int dialogHandleIconRes) {
			this.arguments.put("dialog_handle_icon_res", dialogHandleIconRes);
			return this;
		}

		@NonNull
		public Builder setDialogHandleBackgroundRes (@SuppressLint ("ResourceType")
				final int dialogHandleBackgroundRes) {
			this.arguments.put("dialog_handle_background_res", dialogHandleBackgroundRes);
			return this;
		}

		@NonNull
		public ZoneModel getZone () {
			return (ZoneModel) arguments.get("zone");
		}

		@Nullable
		public TabModel getTab () {
			return (TabModel) arguments.get("tab");
		}

		@SuppressLint ("ResourceType")
		public int getDialogHandleIconRes () {
			return (Integer) arguments.get("dialog_handle_icon_res");
		}

		@SuppressLint ("ResourceType")
		public int getDialogHandleBackgroundRes () {
			return (Integer) arguments.get("dialog_handle_background_res");
		}
	}
}
