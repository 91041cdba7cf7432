package com.torbelix.android.fragments.main;

import androidx.annotation.UiThread;

import com.torbelix.android.logic.XWalkExtensionsInit;
import com.torbelix.android.repo.main.ZoneBridge;

/**
 * State machine so subclass resume and pause hooks run once per transition, however many lifecycle
 * callbacks arrive.
 */
@SuppressWarnings("unused")
public abstract class BrowserFragmentBase extends BrowserFragmentBase0 {

	/// region [BROWSE STATES]	

	private enum State {RESUMED, RESUMED_XWALK, PAUSED_CONFIG_CHANGE, PAUSED,}

	/**
	 * Starts paused, so the first doResume reaches resumeBrowser.
	 */
	private State state = State.PAUSED;
	/// endregion

	/// region [IMPLEMENTED FRAGMENT CALLBACKS]

	public void doResume() {
		showingBrowser();
		shouldResumeBrowser();
	}

	@Override
	public void onDetach() {
		// Detach always pauses as a non-configuration change.
		hidingBrowser();
		shouldPauseBrowser(false);
		super.onDetach();
	}

	@Override
	public void onPause() {
		if (!isHidden()) {
			// Hidden fragments are not paused here. The flag tells the subclass whether this is a
			// configuration change.
			shouldPauseBrowser(getActivity() != null && getActivity().isChangingConfigurations());
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		destroyBrowser();
		super.onDestroy();
	}
	/// endregion

	/// region [RESUME BROWSER]

	private void shouldResumeBrowser() {
		// set state, proceed only on pause states
		final boolean isConfigChange;
		// Only a paused state proceeds, so repeated resumes are ignored.
		switch (state) {
			case PAUSED_CONFIG_CHANGE:
				isConfigChange = true;
				break;

			case PAUSED:
				isConfigChange = false;
				break;

			case RESUMED:
			case RESUMED_XWALK:
			default:
				return;
		}
		// Set before resumeBrowser. If that returns false, the state stays RESUMED, so a later
		// pause still calls pauseBrowser.
		state = State.RESUMED;

		// Update the base class resume impl, check continuation
		if (!resumeBrowser(isConfigChange)) return;

		// Update last accessed time
		ZoneBridge.updateTabAccess(tabId);

		// Check for X-Walk initialization

		XWalkExtensionsInit.getInstance().listen(() -> {
			// The listener may fire after a pause or a second time. Only the first call after a
			// resume proceeds.
			if (state != State.RESUMED) return;
			state = State.RESUMED_XWALK;
			resumeBrowserXWalkReady(isConfigChange);
		});

	}
	/// endregion


	/// region [PAUSE BROWSER]

	private void shouldPauseBrowser(boolean isConfigChange) {
		// Pauses only from a resumed state, so each resume is paired with at most one pause.
		if (state == State.RESUMED || state == State.RESUMED_XWALK) {
			pauseBrowser(isConfigChange);
			state = isConfigChange ? State.PAUSED_CONFIG_CHANGE : State.PAUSED;
		}
	}
	/// endregion

// QUERIES

	/**
	 * Is x walk ready
	 * @return
	 */
	protected boolean isXWalkReady() {return XWalkExtensionsInit.getInstance().isInitialized();}

	/**
	 * Is x walk resumed
	 * @return
	 */
	protected boolean isXWalkResumed() {return state == State.RESUMED_XWALK;}

	/// region [CALLBACKS -> LIFECYCLE EVENTS]

	/**
	 * Resume browser
	 *
	 * @param isConfigChanged
	 * @return
	 */
	protected abstract boolean resumeBrowser(final boolean isConfigChanged);

	/**
	 * Resume browser x walk ready
	 * @param wasConfigChange
	 */
	protected abstract void resumeBrowserXWalkReady(final boolean wasConfigChange);

	/**
	 * Pause browser
	 *
	 * @param isConfigurationChange
	 */
	protected abstract void pauseBrowser(final boolean isConfigurationChange);

	/**
	 * Showing browser
	 */
	protected abstract void showingBrowser();

	/**
	 * Hiding browser
	 */
	protected abstract void hidingBrowser();

	/**
	 * Destroy browser
	 */
	@UiThread
	protected abstract void destroyBrowser();
	/// endregion
}
