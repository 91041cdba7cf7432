/*
 * Runs the home screen: a grid of speed dials and dynamic cards, an address bar with a
 * search-engine picker, and speed-dial editing with drag-and-drop and removal with undo. Data
 * flows from CardsBridge LiveData into cardAdapter, and clicks reported by HomeCardClickListener
 * open URLs in a new tab of the current zone through ZoneBridge.createTab and contentSwitcher. The
 * editing flag lives in HomeFragmentSavedState so that editing resumes after recreation. A removal
 * is held in removingSpeedDial and written to CardsBridge only when the snackbar times out or is
 * swiped away, or when another speed-dial action calls finishRemovingSpeedDial first. setupViews
 * must run before any editing method, because it creates savedStateVM and cardAdapter.
 */
package com.torbelix.android.fragments.main;

import com.avast.android.secure.browser.billing.BillingManager;
import com.avast.android.secure.browser.mycomm.account.AccountManager;
import dagger.hilt.android.AndroidEntryPoint;
import javax.inject.Inject;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.components.TriMotionLayout;
import com.torbelix.android.components.addressbar.SearchEngineWidget;
import com.torbelix.android.components.widgets.ActionBottomBar;
import com.torbelix.android.components.widgets.HomescreenCardAdapter;
import com.torbelix.android.components.widgets.SpeedDialSwipeDragHelper;
import com.torbelix.android.core.R;
import com.torbelix.android.foreground.StaticCardData;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.CrashManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.main.CardsBridge;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.Bookmark;
import com.torbelix.android.repo.main.models.SpeedDial;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.utils.ActivityUtils;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.utils.UIUtils;

import org.apache.commons.lang3.StringUtils;

@AndroidEntryPoint
public class HomeFragment extends Hilt_HomeFragment {
	/** Card order of the Compose home: unread first, then higher priority, newer, lower id. */
	public static final java.util.Comparator<com.torbelix.android.repo.main.models.ACardModel> CARD_COMPARATOR = (o1, o2) ->
		(o1.isRead() != o2.isRead()) ? (o1.isRead() ? 1 : -1)
		: (o1.getPriority() != o2.getPriority()) ? Long.compare(o2.getPriority(), o1.getPriority())
		: (o1.getCreationTime().getTime() != o2.getCreationTime().getTime()) ? Long.compare(o2.getCreationTime().getTime(), o1.getCreationTime().getTime())
		: Long.compare(o1.getId(), o2.getId());
	@Inject BillingManager billingManager;
	@Inject AccountManager accountManager;

	/*
		Vars
	 */

	static HomeFragment createInstance(final long zoneId, final float appeared) {
		// The tab id is always 0 here. The zone id and the appeared progress come from the caller
		// and are stored under the inherited key constants.
		Bundle args = new Bundle();
		args.putLong(KEY_ZONEID, zoneId);
		args.putLong(KEY_TABID, 0L);
		args.putFloat(KEY_PROGRESS, appeared);
		HomeFragment fr = new HomeFragment();
		fr.setArguments(args);
		return fr;
	}

	/**
	 * Keeps the speed-dial editing flag in a SavedStateHandle so it survives recreation of the
	 * fragment. setupViews reads it to re-enter editing mode.
	 */
	public static class HomeFragmentSavedState extends ViewModel {
		private final SavedStateHandle savedStateHandle;
		private static final String KEY_EDITING = "Key.HomeCardList.editing";

		public HomeFragmentSavedState(final SavedStateHandle handle) {
			savedStateHandle = handle;
		}

		final void setEditing(final boolean isEditing) { savedStateHandle.set(KEY_EDITING, isEditing); }

		/**
		 * A key that was never set reads as null, which counts as not editing.
		 */
		final boolean isEditing() { return (savedStateHandle.get(KEY_EDITING) == Boolean.TRUE); }
	}
	/**
	 * Created lazily in setupViews and then reused for the rest of this fragment instance.
	 */
	private HomeFragmentSavedState       savedStateVM;

	// A speed dial that we're currently animating its removal from
	// the list
	private SpeedDial removingSpeedDial;
	// Helper that allows drag 'n drop of speed dials
	private ItemTouchHelper     editorDecoration;
	// Speeddial removal snackbar with 'undo' action
	private Snackbar            removingSnack;
	// List adapter
	private HomescreenCardAdapter cardAdapter;
	// Zone changes source currently observed with the view lifecycle
	private LiveData<ZoneModel> zoneChanges;

	/*
		Lifecycle
	 */

	@Override
	public void onThemeChanged(final boolean isLight) {
		// Recreation is flagged only once views have been built; before setupViews has run,
		// cardAdapter is null and nothing is flagged.
		super.onThemeChanged(isLight);

		// We must recreate full fragment because resources are theme dependent
		mustRecreate = (cardAdapter != null);
	}

	/**
	 * A theme change is detected by comparing the current resource flag with the last one seen.
	 * Clearing content hands the base class no cached layout, so it is inflated again with the new
	 * theme's resources. The flag is then reset so the next call can reuse the view.
	 */
	@Override
	protected View createView(final LayoutInflater inf, final ViewGroup container) {
		final boolean isLightTheme = getResources().getBoolean(R.bool.isLightTheme);
		mustRecreate |= (isLightTheme != this.isLightTheme);
		this.isLightTheme = isLightTheme;
		if (mustRecreate) {
			content = null;
			mustRecreate = false;
		}
		return super.createView(inf, container);
	}

	@Override
	protected void setupViews(final Bundle savedState) {
		super.setupViews(savedState);

		if (savedStateVM == null) {
			final SavedStateViewModelFactory factory = new SavedStateViewModelFactory(AppVM.getApp(), this, savedState);
			savedStateVM = getVMProvider(factory).get(HomeFragmentSavedState.class);
		}

		// Init content cards
		final Resources res = getResources();
		// Column count is the screen width divided by one speed dial plus its padding on both
		// sides, using integer division. Example: 1080 px wide, 240 px dial and 24 px padding
		// gives 1080 / 288 = 3 columns.
		final int screenWidth = res.getDisplayMetrics().widthPixels;
		final int minColWidth = res.getDimensionPixelSize(R.dimen.speed_dial_width) + (2 * res.getDimensionPixelSize(R.dimen.speed_dial_padding));
		final int colCount = (screenWidth / minColWidth);

		final Context ctx = requireContext();
		final GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), colCount);
		// Speed dials and the 'add' placeholder take one column each; every other card spans the
		// whole row. The lookup reads the cardAdapter field, which is assigned further down before
		// the list is laid out.
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override public int getSpanSize(final int position) {
				final int vType = cardAdapter.getItemViewType(position);
				return ((vType == R.layout.speeddial_item) || (vType == R.layout.speeddial_item_add)) ? 1 : colCount;
			}
		});
		cardAdapter = new HomescreenCardAdapter(ctx);
		final RecyclerView cardList = content.findViewById(R.id.scroll_content);
		cardList.setLayoutManager(gridLayoutManager);
		cardAdapter.setCardClickListener(new HomeCardClickListener());
		cardList.setAdapter(cardAdapter);

		// Restores editing after recreation; no vibration, since the user did not trigger it.
		if (savedStateVM.isEditing()) {
			startSpeedDialEditing(false);
		}

		// When pro state changes, update the collapsed size of app bar
		ClientVM.getInstance().proLiveData.observe(getViewLifecycleOwner(), isPro -> {
			// Switches the motion layout's start, end and autocomplete states to their pro
			// variants, so the collapsed app bar size matches the pro state.
			content.setStartEndStates(isPro ? R.id.appbar_expanded_pro : R.id.appbar_expanded, isPro ? R.id.appbar_collapsed_pro : R.id.appbar_collapsed);
			content.setExtraState(isPro ? R.id.appbar_collapsed_pro_autocomplete : R.id.appbar_collapsed_autocomplete);
		});

		// Start listening data sources
		CardsBridge.loadSpeedDials(-1).observe(getViewLifecycleOwner(), speeddials -> { cardAdapter.buildList(ctx, speeddials, null, true); });
		CardsBridge.loadUnreadDynamicCards().observe(getViewLifecycleOwner(), cards -> { cardAdapter.buildList(ctx, null, cards, true); });
	}

	@Override
	protected void cleanupViews() {
		// The listener set in setupAddressBar captures this fragment, so it is detached before the
		// base cleanup.
		getAddressBar().getSearchEngineWidget().setListener(null);
		super.cleanupViews();
	}

	@Override
	public void onResume() {
		super.onResume();

		// setupForZone runs on every resume, so it must drop its previous zone observer each time.
		setupForZone();
		PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("Tenta.Key.CEP.Consent", false);
		Prefs.getBool("key.show.update.eula", true);
	}

	/**
	 * Records that the update EULA was accepted, then enables analytics and crash reporting.
	 */
	private void onEulaConfirmed(final DialogInterface dlg, final int which) {
		Prefs.set("key.show.update.eula", false);
		dlg.dismiss();
		AnalyticsManager.enable(requireContext(), true);
		CrashManager.enable(requireContext(), true);
	}

	/**
	 * Once the dialog is visible, any link in its message opens in a new tab and closes the
	 * dialog. If the message view is missing, nothing happens.
	 */
	private void onEulaDialogShown(final DialogInterface dlg) {
		final AlertDialog dialog = (AlertDialog)dlg;
		final TextView tv = dialog.findViewById(android.R.id.message);
		if (tv != null) {
			UIUtils.linkify(tv, (View v, URLSpan span) -> {
				final String url = span.getURL();
				openBrowser(url);
				dlg.dismiss();
			});
		}
	}

	/*
		Actions
	 */

	@Override
	void handleBackButton() {
		// Back first leaves speed-dial editing. Default back handling runs only when editing was
		// not active.
		if (finishSpeedDialEditing()) {
			return;
		}
		super.handleBackButton();
	}

	@Override
	boolean handleProposedAction(final byte actionId) {
		// Only action id 8 is also recorded as a home analytics event; every action still goes to
		// the base handler.
		if (actionId == 8) {
			AnalyticsManager.record(IT.HOME_SPC.create());
		}
		return super.handleProposedAction(actionId);
	}

	@Override
	void onItemClicked(final int itemId) {
		// The search menu item toggles address-bar editing here instead of going to the base
		// handler.
		if (itemId == R.id.menu_search) {
			getAddressBar().toggleEditing();
		} else {
			super.onItemClicked(itemId);
		}
	}

	/*
		Layout
	 */

	@Override
	void setupAddressBar(final TriMotionLayout content) {
		// Address bar setup
		super.setupAddressBar(content);
		// The engine list is observed with the view lifecycle. The picker's listener reads the
		// zoneId field when it fires, so a choice is stored for whichever zone is current at that
		// moment.
		final SearchEngineWidget searchEngineWidget = getAddressBar().getSearchEngineWidget();
		// Load engines from DB and pass in to adapter
		ZoneBridge.loadSearchEngines().observe(getViewLifecycleOwner(), searchEngineWidget::setSearchEngines);

		// Listeners are connected to allow user change current zone search engine from dropdown
		searchEngineWidget.setListener((final long seId) -> {
			AnalyticsManager.record(IT.HOME_SEARCHENGINE.create().add("engine", seId));
			ZoneBridge.setSE(zoneId, seId);
		});
		// The account button opens global settings on the "myaccount" page; the upgrade button
		// below opens the pro screen. Both record an analytics event first.
		View btn = content.findViewById(R.id.btn_account);
		btn.setOnClickListener((v) -> {
			AnalyticsManager.record(IT.HOME_MYACCOUNT.create());
			navigate(MainFragmentDirections.actionMainToGlobalsettings().setPage("myaccount"));
		});

		btn = content.findViewById(R.id.btn_upgrade);
		btn.setOnClickListener((v) -> {
			AnalyticsManager.record(IT.HOME_UPGRADE.create());
			navigate(MainFragmentDirections.actionMainToPro());
		});
	}

	@Override
	protected void onAddressBarEditingChanged(final boolean isEditing) {
		// Only entering edit mode is recorded, not leaving it.
		if (isEditing) {
			AnalyticsManager.record(IT.HOME_SEARCHBAR.create());
		}
		super.onAddressBarEditingChanged(isEditing);
	}

	// Voice search, QR scan, etc
	@Override
	public void onClick(final View v) {
		// The analytics event is recorded before the base class handles the click itself.
		final int id = v.getId();
		if (id == R.id.microphone) {
			AnalyticsManager.record(IT.HOME_VOICESEARCH.create());
		} else if (id == R.id.scan) {
			AnalyticsManager.record(IT.HOME_QR.create());
		}
		super.onClick(v);
	}

	/*
		Implementations
	 */

	@Override
	protected void setupForZone() {
		// Removing the old LiveData's observers before subscribing keeps a previous zone, or an
		// earlier resume, from leaving extra observers calling onZoneChanged.
		super.setupForZone();

		if (zoneChanges != null) {
			zoneChanges.removeObservers(getViewLifecycleOwner());
		}
		zoneChanges = ZoneBridge.loadZoneChanges(zoneId, true);
		zoneChanges.observe(getViewLifecycleOwner(), this::onZoneChanged);
	}

	/*
		Listeners
	 */

	// Address bar text changed implicitly OR user pressed Enter key
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
		// The base class gets the first chance. Otherwise the typed text opens in a new tab and
		// the event is always reported as consumed.
		if (super.onEditorAction(v, actionId, keyEvent)) {
			return true;
		}

		final String urlInput = v.getText().toString();

		// create New Tab, switch to it
		ZoneBridge.createTab(zoneId, urlInput).onFirst(newTab -> {
			// The switch happens only if a tab was created and the fragment still has a content
			// switcher when the result arrives.
			if (newTab != null && contentSwitcher != null) {
				getAddressBar().getEditor().setAddress(null);
				contentSwitcher.switchTo(newTab.getZoneId(), newTab.getId());
			}
		});

		return true;
	}

	/**
	 * Routes card and speed-dial events from HomescreenCardAdapter to tabs, navigation and the
	 * pending-removal state. The boolean results go back to the adapter.
	 */
	private class HomeCardClickListener implements HomescreenCardAdapter.CardClickListener {
		@Override
		public boolean onHomescreenCardClicked(final StaticCardData data, @IdRes final int clickedViewId) {
			// For this card, the action button enables analytics and crash reporting, and the
			// close button does nothing more. Any other view opens a page, and this is the only
			// branch that returns false.
			if (data.getId() == 29995L) {
				// action button clicked
				if (clickedViewId == R.id.btn_action) {
					AnalyticsManager.enable(requireContext(), true);
					CrashManager.enable(requireContext(), true);
					return true;
				}
				// close button clicked
				if (clickedViewId == R.id.btn_close) {
					return true;
				}
				openBrowser("https://browser.example/user-experience-program");
				return false;
			}
			else if (data.getId() == 29997L) {
				// The feedback card builds a support email whose subject includes the app's
				// versionName.
				ActivityUtils.openGooglePlay(requireContext());
			}
			else if (data.getId() == 29998L) {
				String appVersion;
				try {
					appVersion = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
				} catch (final android.content.pm.PackageManager.NameNotFoundException e) {
					// If the package info cannot be found, the subject gets an empty version.
					appVersion = "";
				}
				startActivity(TentaUtils.getEmailIntent(
					LinkManager.current().getSupportEmailAddress(),
					getString(R.string.feedback_subject, appVersion),
					getString(R.string.feedback)));
			}
			return true;
		}

		@Override
		public void onHomescreenCardDismissed(final StaticCardData data) {
			// Special handling
			if (data.getId() == 29997L) {
				// Only this card opens a page when it is dismissed; dismissing any other card does
				// nothing here.
				openBrowser(getString(R.string.homescreen_card_lovetenta_cancel_url));
			}
		}

		@Override
		public void onSpeedDialCardClicked(@Nullable final Bookmark bookmark) {
			// A null bookmark is ignored.
			if (bookmark != null) {
				openBrowser(bookmark.getUrl());
			}
		}

		@Override
		public void onSpeedDialCardClicked(final String url) {
			openBrowser(url);
		}

		@Override
		public void onSpeedDialPlaceHolderClicked(final StaticCardData data) {
			// A place holder clicked OR some enhanced speed dial -> remove any pending speed dial removal to finish it
			finishRemovingSpeedDial("onSpeedDialPlaceHolderClicked");
			// Only the 'add' placeholder opens the bookmark picker for the current zone.
			if (data.getLayoutResource() == R.layout.speeddial_item_add) {
				navigate(MainFragmentDirections.actionMainToBookmarks(zoneId).setPicker(true));
			}
		}

		@Override
		public void onSpeedDialLongClicked(final HomescreenCardAdapter.ViewHolder v) {
			// A long click enters editing with a short vibration.
			startSpeedDialEditing(true);
		}

		@Override
		public void onSpeedDialSelected(final HomescreenCardAdapter.ViewHolder holder) {
			// Dragging is possible only while the editing helper is attached.
			if (editorDecoration == null) {
				return;
			}
			// Remove any pending speed dial removal to finish it before drag 'n drop
			finishRemovingSpeedDial("onSpeedDialSelected");
			editorDecoration.startDrag(holder);
		}

		@Override
		public void onSpeedDialRemoved(final StaticCardData data, final int position) {
			// Remove any pending speed dial removal to finish it first
			finishRemovingSpeedDial("onSpeedDialRemoved");

			// The removal is deferred. The speed dial is kept here and written to the database
			// only when finishRemovingSpeedDial runs. Undo re-inserts the card at its old position
			// and drops the pending removal, so the database is never touched.
			removingSpeedDial = data.getSpeedDial();

			removingSnack = Snackbar.make(requireView(), getString(R.string.msg_deleted, data.getSpeedDial().getBookmark().getTitle()), Snackbar.LENGTH_LONG);
			removingSnack.setAction(R.string.undo, v -> {
				cardAdapter.addItem(position, data);
				removingSpeedDial = null;
			});
			removingSnack.addCallback(new Snackbar.Callback() {
				@Override
				public void onDismissed(final Snackbar transientBottomBar, final int event) {
					if (getContext() == null) { // Fragment destroyed while undelete action waited
						return;
					}
					// Only a swipe or a timeout commits the removal here. A manual dismiss comes
					// from finishRemovingSpeedDial, which has already committed, and an action
					// dismiss follows undo.
					if ((event == Snackbar.Callback.DISMISS_EVENT_SWIPE) || (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT)) {
						removingSnack = null;
						finishRemovingSpeedDial("onDismissed");
					}
				}
			});
			removingSnack.show();
		}
	}

	// ItemTouchHelper callback, called while an item is dragged and after it was dropped
	private class SpeedDialDragCallback implements SpeedDialSwipeDragHelper.Callback {
		@Override
		public void onSpeedDialMoving(final int fromPosition, final int toPosition) {
			// While dragging, only the in-memory adapter order changes; the database is written
			// once, on drop.
			if ((cardAdapter != null) && cardAdapter.isInEditingMode()) {
				cardAdapter.moveItem(fromPosition, toPosition);
			}
		}

		@Override
		public void onSpeedDialMoved(final int fromPosition, final int toPosition) {
			if ((cardAdapter != null) && cardAdapter.isInEditingMode()) {
				if (getContext() == null) { // Fragment destroyed while SpeedDialSwipeDragHelper waited
					return;
				}
				// After the in-memory moves, the dragged item sits at toPosition. Its sort value
				// is shifted by the position delta. Example: dragged from 2 to 5 with sort 7 gives
				// moveSpeedDial(7, 5 + 7 - 2 = 10).
				final StaticCardData swapped = (StaticCardData) cardAdapter.getItem(toPosition);
				if ((swapped != null) && (swapped.getSpeedDial() != null)) {
					final int sortId = swapped.getSpeedDial().getSort();
					moveSpeedDial(sortId, toPosition + sortId - fromPosition);
				}
			}
		}
	}

	/*
		Data
	 */

	private void moveSpeedDial(final int fromSort, final int toSort) {
		CardsBridge.moveSpeedDial(fromSort, toSort);
	}

	private void removeSpeedDial(final SpeedDial speedDial) {
		CardsBridge.removeSpeedDial(speedDial);
	}

	/*
		UI
	 */

	private void startSpeedDialEditing(final boolean vibrate) {
		// The flag is set before observing, because the observer ignores emissions while it is
		// false. The flag is also saved for recreation.
		savedStateVM.setEditing(true);
		if (vibrate) {
			ActivityUtils.vibrate(getContext(), 30);
		}
		// First load latest list of speed dials from DB
		CardsBridge.loadSpeedDials(-1).observe(getViewLifecycleOwner(), speeddials -> {
			// The observer lasts as long as the view: once editing has finished, a later change (a
			// removal written when its undo offer times out) is for the home list's own observer
			if (!savedStateVM.isEditing()) {
				return;
			}
			// Both the adapter's editing mode and an existing helper are required. After
			// recreation the adapter is new, so the helper and overlay are created again. Later
			// emissions only rebuild the list.
			final boolean wasInEditingMode = cardAdapter.isInEditingMode() && (editorDecoration != null);

			// Rebuild list with / without 'delete' emblem, depending on whether editing mode to be enabled or disabled
			cardAdapter.buildSpeedDialEditorList(requireContext(), speeddials);

			// Add helper only when entering editing mode, i.e. was not already in editing mode
			// - i.e. simple clicking on remove button updates the list, but does not create new helper
			if (!wasInEditingMode) {
				final RecyclerView cardList = content.findViewById(R.id.scroll_content);
				// Attaching the touch helper enables dragging. The overlay bar's only action ends
				// editing.
				editorDecoration = new ItemTouchHelper(new SpeedDialSwipeDragHelper(new SpeedDialDragCallback()));
				editorDecoration.attachToRecyclerView(cardList);
				// Use custom done button bottom bar
				final ActionBottomBar bottomBar = (ActionBottomBar)getLayoutInflater().inflate(R.layout.speeddial_editor_bottombar, getBottomBar(), false);
				bottomBar.setActionItemListener((int action) -> finishSpeedDialEditing());
				getBottomBar().addOverlay(bottomBar);
			}
		});
	}

	// @return true if SD editing was finished by this method
	private boolean finishSpeedDialEditing() {
		// The flag and the overlay are cleared unconditionally. The method returns true only if
		// the adapter was in editing mode, which is how handleBackButton decides whether back was
		// consumed.
		savedStateVM.setEditing(false);
		getBottomBar().clearOverlay();
		if ((cardAdapter != null) && cardAdapter.isInEditingMode()) {
			if (editorDecoration != null) {
				// Detaching from the list removes drag handling before the helper reference is
				// dropped.
				editorDecoration.attachToRecyclerView(null);
			}
			editorDecoration = null;

			// Rebuild list without 'delete' emblem and possibly keep speed dial state...
			cardAdapter.finishEditingMode(requireContext());
			return true;
		}
		return false;
	}

	// If 'undelete' is not triggered within time frame : commit removal in DB
	private void finishRemovingSpeedDial(final String callee) {
		// Commits the pending removal, then dismisses the snackbar. That dismissal arrives as a
		// manual event, which onDismissed ignores, and removingSpeedDial is already null, so
		// nothing is removed twice.
		if (removingSpeedDial != null) {
			removeSpeedDial(removingSpeedDial);
			removingSpeedDial = null;
		}
		if (removingSnack != null) {
			removingSnack.dismiss();
			removingSnack = null;
		}
	}

	/*
		Utils
	 */

	private void openBrowser(final String urlInput) {
		// Blank or null URLs are ignored.
		if (StringUtils.isBlank(urlInput)) {
			return;
		}
		// create New Tab, switch to it
		ZoneBridge.createTab(zoneId, urlInput).onFirst((newTab) -> {
			if (newTab != null && contentSwitcher != null) {
				getAddressBar().getEditor().setAddress(null);
				contentSwitcher.switchTo(newTab.getZoneId(), newTab.getId());
			}
		});
	}

	@Override
	protected void handleFocusedZoneIdChange(final long focusedZoneId) {
		// Switches only when the parent can switch content, using tab id 0 for the focused zone.
		if (getParentFragment() instanceof MainContentFragment.ContentSwitcher) {
			((MainContentFragment.ContentSwitcher)getParentFragment()).switchTo(focusedZoneId, 0L);
		}
	}

	/*
		Getters
	 */

	@Override
	public int getDefaultRequestId() {
		return R.id.home_content;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fr_home;
	}

}
