package com.torbelix.android.fragments.main;

import javax.inject.Inject;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Holds the focused and selected zone ids in SavedStateHandle so they survive process recreation.
 */
public class ZoneSwitcherViewModel extends ViewModel {

	final static private String FOCUSED_ZONEID = "ZoneSwitcher.focused.zoneid";
	final static private String SELECTED_ZONEID = "ZoneSwitcher.selected.zoneid";

	private final SavedStateHandle savedStateHandle;

	@Inject
	public ZoneSwitcherViewModel(final SavedStateHandle savedStateHandle) {
		this.savedStateHandle = savedStateHandle;
	}

	/**
	 * Set the specified identifier as the focused zone; valid identifiers are also remembered as the selected zone.
	 */
	public void setFocusedZoneId(final long activeId) {
		savedStateHandle.set(FOCUSED_ZONEID, activeId);

		// Both -1 and 0 mean "no zone". Setting either clears the focus but keeps the last valid
		// selection.
		if (activeId != -1 && activeId != 0)
			savedStateHandle.set(SELECTED_ZONEID, activeId);
	}

	/**
	 * Return the identifier of the currently focused zone, or -1 if none.
	 */
	public long getFocusedZoneId() {
		// A missing key reads as null and is reported as -1.
		final Long zoneId = savedStateHandle.get(FOCUSED_ZONEID);
		return (zoneId == null) ? -1 : zoneId;
	}

	/**
	 * Return a {@link LiveData} with the identifier of the currently focused zone.
	 */
	public LiveData<Long> loadFocusedZoneId() {
		return savedStateHandle.getLiveData(FOCUSED_ZONEID);
	}

	/**
	 * Return the identifier of the last valid focused zone, or -1 if none.
	 */
	public long getSelectedZoneId() {
		final Long zoneId = savedStateHandle.get(SELECTED_ZONEID);
		return (zoneId == null) ? -1 : zoneId;
	}

	/**
	 * After this call, both getters return -1 until a new id is set.
	 */
	public void cleanup() {
		savedStateHandle.remove(FOCUSED_ZONEID);
		savedStateHandle.remove(SELECTED_ZONEID);
	}
}
