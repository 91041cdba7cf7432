/*
 * A tabbed zone switcher. A ViewPager2 of ZoneCardFragment pages is linked to a TabLayout, with a
 * trailing blank zone serving as the "add" tab. Zones come from ZoneBridge LiveData; the focused
 * zone id lives in ZoneSwitcherViewModel, and tab selection updates it. Back press reports the
 * view model's selected zone id as the result, cleans up the view model and pops. A one-time
 * "modes updated" bottom sheet is shown until a preference flag records that it was answered.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.dialogs.BottomSheetFragment;
import com.torbelix.android.logic.CommonDialogListener;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.repo.main.models.ZoneSecurityPreset;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;
import java.util.List;

public class TabZoneSwitcherFragment extends AMainFragment implements BottomSheetFragment.BottomsheetSetupCallback {

	/**
	 * Preference flag set once the user has acted on the "modes updated" sheet.
	 */
	private static final String KEY_UPDATE_SHOWN = "Tenta.Key.ModesUpdated.shown";
	private ZoneSwitcherViewModel viewModel;
	private final BackPressedCallback backPressedCallback = new BackPressedCallback();


	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated (@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Tied to the view lifecycle owner, so the callback is removed with the view.
		// onDestinationStateChanged toggles its enabled state.
		requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
		ensureUpdatedDialog();
	}

	@Override
	public void onDestinationStateChanged (byte state) {
		super.onDestinationStateChanged(state);
		// Back presses are intercepted only while this is the active destination.
		backPressedCallback.setEnabled(isActiveDestination(state));
	}

	@Override
	@SuppressWarnings("WrongConstant")
	public void onViewCreated (@NonNull View content, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(content, savedInstanceState);
		viewModel = getVMProvider(null).get(ZoneSwitcherViewModel.class);
		final ZoneAdapter zoneAdapter = new ZoneAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());
		ViewPager2 zonePager = content.findViewById(R.id.zone_pager);
		zonePager.setAdapter(zoneAdapter);
		TabLayout modeTabs = content.findViewById(R.id.mode_tab);
		new TabLayoutMediator(modeTabs, zonePager, (tab, position) -> {
			ZoneModel zone = zoneAdapter.getItemAt(position);
			if (zone != null && zone.isRemote()) {
				// Only remote zones show their preset icon; every other zone, the blank add item
				// included, shows the add icon.
				tab.setIcon(zone.getPreset().getPresetIcon());
			} else tab.setIcon(R.drawable.ic_add);
		}).attach();

		final ModeSelectionListener modeSelectionListener = new ModeSelectionListener(zonePager, zoneAdapter, modeTabs);
		ZoneBridge.loadZoneModels().observe(getViewLifecycleOwner(), zones -> {
			//We remove listener to avoid unwanted events while we add the items.
			modeTabs.removeOnTabSelectedListener(modeSelectionListener);
			int count = zoneAdapter.getItemCount();
			boolean hadZones = count != 0;
			// The adapter already holds the previous list plus its blank item. With 3 entries (2
			// zones and the blank), an incoming 2 zones gives 3 == 3 and no change; 3 zones gives
			// a change. An empty adapter always counts as changed.
			boolean listChanged = count == 0 || count != zones.size() + 1;
			//Add blank item to work as "add" option
			zones.add(ZoneModel.blank());
			zoneAdapter.setZones(zones);
			//We re-add listener to retrieve all further events
			modeTabs.addOnTabSelectedListener(modeSelectionListener);

			if (listChanged) {
				// A zone id passed in the arguments overrides the stored focus. It is reset to -1
				// so it applies only once.
				long responseZoneId = TabZoneSwitcherFragmentArgs.fromBundle(requireArguments()).getZoneId();
				//Reset the consumed zone id argument
				requireArguments().putLong("zone_id", -1L);
				long zoneId = viewModel.getFocusedZoneId();
				if (responseZoneId != -1L) zoneId = responseZoneId;
				viewModel.setFocusedZoneId(zoneId);
				// The page change is animated only when pages were already shown, not on the first
				// load.
				zonePager.setCurrentItem(zoneAdapter.getIndexOf(zoneId), hadZones);
			}
		});
		zonePager.setOffscreenPageLimit(1);
		// Swiping is disabled, so pages change only through the tabs or from code.
		zonePager.setUserInputEnabled(false);
		viewModel.loadFocusedZoneId().observe(getViewLifecycleOwner(), focusedZoneId -> {
			// A focused id of 0 jumps to the last page, the blank add item.
			if (focusedZoneId == 0L)
				zonePager.setCurrentItem(zoneAdapter.getItemCount() - 1, false);
		});
	}

	public void onBackPressed () {
		// The result is set before popping, so the previous destination can receive it.
		setResult(viewModel.getSelectedZoneId());
		popBackStack();
	}

	@Override
	public boolean popBackStack () {
		// The view model is cleaned up on every pop, not only on back press.
		viewModel.cleanup();
		return super.popBackStack();
	}

	@Override
	public void setupBottomsheet (BottomSheetFragment sheet, View content) {
		TextView tv = content.findViewById(R.id.dialog_body_2);
		tv.setText(Html.fromHtml(getString(R.string.tabswitcher_modesupdated_body_2)), TextView.BufferType.SPANNABLE);
	}

	private void ensureUpdatedDialog () {
		if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean(KEY_UPDATE_SHOWN, false))
			return;
		// After recreation the existing sheet is reused so its listener is re-attached, instead of
		// showing a second one.
		Fragment dialog = getChildFragmentManager().findFragmentByTag("modesupdated");
		CustomConfirmBottomFragment dlg = dialog instanceof CustomConfirmBottomFragment ?
			(CustomConfirmBottomFragment) dialog :
			CustomConfirmBottomFragment.newInstance(R.layout.dlg_modes_updated);
		dlg.setListener((CommonDialogListener) (@NonNull DialogFragment dialog1, CommonDialogListener.DialogAction action) -> {
			// The listener detaches itself. Any action marks the sheet as shown, and NEGATIVE also
			// opens an email intent.
			dlg.setListener(null);
			markUpdateShown();
			if (action == CommonDialogListener.DialogAction.NEGATIVE)
				startActivity(TentaUtils.getEmailIntent(LinkManager.current().getSupportEmailAddress(), getString(R.string.contact_us_subject), getString(R.string.feedback)));
		});

		// show is called only for a newly created sheet.
		if (dlg != dialog) dlg.show(getChildFragmentManager(),"modesupdated");
	}

	private void markUpdateShown () {
		PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean(KEY_UPDATE_SHOWN, true).apply();
	}

	@Override
	public int getCurrentDestinationId () {
		return R.id.nav_tabs;
	}

	@Override
	protected int getLayoutResource () {
		return R.layout.fr_zones;
	}

	private static final class ZoneAdapter extends FragmentStateAdapter {
	
		private List<ZoneModel> zones = new ArrayList<>();


		private ZoneAdapter (FragmentManager fm, Lifecycle lifecycle) {
			super(fm, lifecycle);
		}

		private void setZones (final List<ZoneModel> zones) {
			this.zones = zones;
			// Stores the list reference itself and refreshes every page.
			notifyDataSetChanged();
		}

		private int getIndexOf (long zoneId) {
			for (int i = 0; i < zones.size(); i++) if (zones.get(i).getId() == zoneId) return i;
			// Returns -1 when no zone has the id.
			return -1;
		}

		private ZoneModel getItemAt (int i) {
			return zones.get(i);
		}

		@Override
		public long getItemId (final int position) {
			return getItemAt(position).getId();
		}

		@Override
		public boolean containsItem (long itemId) {
			for (final ZoneModel z : zones) if (z.getId() == itemId) return true;
			return false;
		}

		@Override
		public int getItemViewType (final int pos) {
			return super.getItemViewType(pos);
		}

		@NonNull
		@Override
		public Fragment createFragment (final int pos) {
			final ZoneCardFragment fr = new ZoneCardFragment();
			final Bundle b = new Bundle();
			final ZoneModel zone = getItemAt(pos);
			// Each page receives its zone id and preset id as arguments.
			b.putLong("zone_id", zone.getId());
			b.putInt("preset_id", zone.getPresetId());
			fr.setArguments(b);
			return fr;
		}

		@Override
		public int getItemCount () {
			return zones.size();
		}
	}

	private final class ModeSelectionListener implements TabLayout.OnTabSelectedListener {
		private final ViewPager2 pager;
		private final ZoneAdapter zoneAdapter;
		private final TabLayout modeTabs;

		public ModeSelectionListener (ViewPager2 pager, ZoneAdapter zoneAdapter, TabLayout modeTabs) {
			this.pager = pager;
			this.zoneAdapter = zoneAdapter;
			this.modeTabs = modeTabs;
		}

		@Override
		public void onTabSelected (final TabLayout.Tab tab) {
			ZoneModel zone = zoneAdapter.getItemAt(tab.getPosition());
			// The SECURE_PRIVATE preset gets its own tint; all others use the accent color. The
			// same tint applies to the indicator and the tab icon.
			int tint = getResources().getColor(zone.getPreset() == ZoneSecurityPreset.SECURE_PRIVATE ? R.color.securitymode_tint_secureprivate : R.color.color_accent);
			modeTabs.setSelectedTabIndicatorColor(tint);
			if (tab.getIcon() != null) tab.getIcon().setTint(tint);

			long focusedZoneId = viewModel.getFocusedZoneId();
			// Focus follows the tab only when the stored focused id is not -1.
			if (focusedZoneId != -1L) viewModel.setFocusedZoneId(zone.getId());
		}

		@Override
		public void onTabUnselected (final TabLayout.Tab tab) {
			// Resets an unselected tab's icon to the on-surface color.
			if (tab.getIcon() != null) tab.getIcon().setTint(getResources().getColor(R.color.color_on_surface));
		}

		@Override
		public void onTabReselected (final TabLayout.Tab tab) {}
	}

	private final class BackPressedCallback extends OnBackPressedCallback {

		/**
		 * Starts enabled; onDestinationStateChanged changes it later.
		 */
		private BackPressedCallback () { super(true); }

		@Override
		public void handleOnBackPressed () {
			onBackPressed();
		}
	}
}
