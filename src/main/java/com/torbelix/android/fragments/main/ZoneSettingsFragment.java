/*
 * Shows and edits the settings of one zone on a single screen: its name, VPN location, DNS, search
 * engine, security switches and two per-zone preferences. The zone first comes from the navigation
 * arguments and later from ZoneBridge LiveData; each arrival refills every widget. Widget
 * listeners stay ignored while a counter is raised during programmatic updates and while view
 * state is being saved or restored. User changes to preset-governed settings go through
 * ensureLegitChange, which applies them directly, asks for confirmation, or refuses and offers to
 * create a custom mode. Picker screens return their choices through onNavResult.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.components.widgets.TextLabelCombo;
import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.components.widgets.settings.HeaderWidget;
import com.torbelix.android.components.widgets.settings.SwitchWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.dialogs.AlertDialogFragment;
import com.torbelix.android.jobs.FastestManager;
import com.torbelix.android.logic.CommonDialogListener;
import com.torbelix.android.logic.TentaDialogConfirmedListener;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.main.models.SearchEngine;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.repo.main.models.ZoneSecurityPreset;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.utils.FlagTarget;
import com.torbelix.android.utils.LocationFlagUtils;
import com.torbelix.android.utils.bitmap.RemoteImageModel;

import java.util.Locale;

@SuppressWarnings({"ConstantConditions", "unused"})
public class ZoneSettingsFragment extends AMainFragment {
    // Nesting depth of suspendListeners calls; updatingUI is derived from it, so overlapping
    // suspensions only end when every one has been released.
    private int updateCount = 0;
    // True while updateCount is above zero; both widget listeners return at once while it is set,
    // so setChecked or toggle calls made by this class never write back to the zone.
    private boolean updatingUI;
    // Set by onViewStateRestored and onResume and cleared after onSaveInstanceState, so listener
    // callbacks fired while Android saves or restores widget state are dropped.
    private boolean stateRestored;
    // Latest zone seen, null until the first arrival; setRetainInstance keeps it across
    // configuration changes, and listeners, getKey and the actions all read it.
    private ZoneModel zone;
    // TLS flag of the zone's current DNS, kept by onDnsChanged; onNavResult uses it to judge
    // whether a newly chosen DNS moves toward or away from security. It stays false until the
    // first DNS emission.
    private boolean isDnsSecure;
    
    @FunctionalInterface
    interface LegitChangeCallback {
        /**
         * Runs the actual write once a change has passed the preset checks or the user has
         * confirmed it.
         */
        void onChangeAllowed();
    }
    
    public ZoneSettingsFragment() {
        // The retained instance keeps zone, the flags and updateCount when the activity is
        // recreated; only the view is rebuilt.
        setRetainInstance(true);
    }
    
    @Override
    protected int getThemeResource() {
        ZoneSecurityPreset preset;
        if(zone != null) {
            preset = zone.getPreset();
        } else {
            ZoneSettingsFragmentArgs args = ZoneSettingsFragmentArgs.fromBundle(requireArguments());
            preset = args.getZone() == null ? ZoneSecurityPreset.CUSTOM : args.getZone().getPreset();
        }
        
        switch(preset) {
        case SECURE:
            return R.style.TentaTheme_ZoneSettings_Secure;
        case SECURE_PRIVATE:
            return R.style.TentaTheme_ZoneSettings_SecurePrivate;
        default:
            return R.style.TentaTheme_ZoneSettings_Custom;
        }
    }
    
    
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Raised before super.onCreate so that anything fired during creation is ignored;
        // onViewCreated releases it.
        suspendListeners(true);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Releases the suspension from onCreate. On a retained instance onCreate does not run
        // again, so the counter is already 0 here, and Math.max keeps it from going to -1.
        suspendListeners(false);
        
        final ZoneSettingsFragmentArgs args = ZoneSettingsFragmentArgs.fromBundle(requireArguments());
        final long zoneId = args.getZoneId();
        // A retained instance may already hold a newer zone; otherwise the argument zone is shown
        // right away instead of waiting for the first LiveData emission.
        if(zone == null) {
            onZoneArrived(args.getZone());
        }
        
        // Listeners are wired after the first fill, and any events from that fill happened under
        // suspension anyway.
        setup(view);
        
        // All observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and requireView in the handlers has a view.
        ZoneBridge.loadZoneChanges(zoneId).observe(getViewLifecycleOwner(), this::onZoneArrived);
        ZoneBridge.loadDnsChangesForZone(zoneId).observe(getViewLifecycleOwner(), this::onDnsChanged);
        ZoneBridge.loadSearchEngineChangesForZone(zoneId).observe(getViewLifecycleOwner(), this::onSearchEngineChanged);
    
        ClientVM.getInstance().proLiveData.observe(getViewLifecycleOwner(), this::onProChanged);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Marks the screen live; an event that arrives between onSaveInstanceState and here is
        // ignored.
        if(!stateRestored) {
            stateRestored = true;
        }
    }
    
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // Open confirmation sheets are closed before the state is saved, so none of them is
        // recreated on restore without the listeners that were attached in code.
        dismissDialog("change-forbidden");
        dismissDialog("change-discouraged");
        super.onSaveInstanceState(outState);
        // Listeners stay off from here until onViewStateRestored or onResume sets the flag again.
        stateRestored = false;
    }
    
    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        stateRestored = true;
    }
    
    @Override
    public int getCurrentDestinationId() {
        return R.id.nav_zonesettings;
    }
    
    @Override
    protected int getLayoutResource() {
        return R.layout.fr_zonesettings;
    }
    
    @SuppressWarnings("ConstantConditions")
    @Override
    public <T> void onNavResult(final int destinationId, final T resultData) {
        // Only three picker destinations are handled; results of other types or destinations are
        // ignored.
        super.onNavResult(destinationId, resultData);
        switch (destinationId) {
            case R.id.nav_dnsselector: {
                if(resultData instanceof Dns) {
                    // No widget is passed because nothing on screen was flipped. goingSecure is
                    // true when the chosen DNS uses TLS or the current one does not; for example,
                    // current TLS DNS (isDnsSecure true) and a plain DNS chosen gives false, which
                    // the preset may discourage or forbid.
                    ensureLegitChange(null, zone, ZoneSecurityPreset.PresetComp.DNS, ((Dns) resultData).isTlsEnabled() || !isDnsSecure, () -> {
                        ZoneBridge.setDNS(zone.getId(), ((Dns) resultData).getId());
                    });
                }
                
                break;
            }
            case R.id.nav_locations: {
                if(resultData instanceof ZoneModel) {
                    // The picker was given a ZoneModel built from this zone; the returned one
                    // carries the chosen location and the VPN state the user picked.
                    ZoneModel returned = (ZoneModel) resultData;
                    final boolean newVpnOn = returned.isVpnOn();
                    final boolean oldVpnOn = zone.isVpnOn();
                
                    // keep the current vpn state on the location instance
                    returned.setVpnOn(oldVpnOn);
                
                    // update location change immediately
                    if(zone.getLocationId() != returned.getLocationId()) {
                        // A location change is applied without any preset check, and only when the
                        // id really differs.
                        AnalyticsManager.record(IT.BVPN_LOCATIONCHANGED
                                               .create().add("location", returned.getLocationId()));
                        ZoneBridge.updateZone(returned);
                    }
                
                    // if vpn toggled, patch it as well
                    if(oldVpnOn != newVpnOn) {
                        // Runs only when the two flags differ, so the expression is true when
                        // turning the VPN on and false when turning it off (old true, new false
                        // gives false).
                        ensureLegitChange(null, zone, ZoneSecurityPreset.PresetComp.VPN, newVpnOn || !oldVpnOn, () -> {
                            ZoneBridge.setVPN(zone.getId(), newVpnOn);
                        });
                    }
                }
                
                break;
            }
            case R.id.nav_searchengines: {
                if(resultData instanceof SearchEngine) {
                    long selectedEngineId = ((SearchEngine) resultData).getId();
                    AnalyticsManager.record(IT.MSETTINGS_SEARCHENGINE.create().add(
                            "engine", selectedEngineId));
                    // Search engine choice is written directly, with no preset check.
                    ZoneBridge.setSE(zone.getId(), selectedEngineId);
                }
                break;
            }
        }
    }
    
    private void setup(@NonNull final View content) {
        // static views
        content.findViewById(R.id.btn_back).setOnClickListener(b -> popBackStack());
        final TextLabelCombo combo = content.findViewById(R.id.mode_name);
        // Renaming writes straight to ZoneBridge without the listener guards; the edit button is
        // only enabled for custom presets.
        combo.setLabelListener((view, newName) -> ZoneBridge.updateZoneName(zone.getId(), newName));
        content.findViewById(R.id.btn_edit).setOnClickListener(e -> combo.startEditing());
        
        // sub items
        ((SwitchWidget) content.findViewById(R.id.zs_item_ads)).setSwitchListener(this::onCheckedChanged);
        ((SwitchWidget) content.findViewById(R.id.zs_item_dnt)).setSwitchListener(this::onCheckedChanged);
        ((SwitchWidget) content.findViewById(R.id.zs_item_deletetabs)).setSwitchListener(this::onCheckedChanged);
        ((SwitchWidget) content.findViewById(R.id.zs_item_download)).setSwitchListener(this::onCheckedChanged);
        ((SwitchWidget) content.findViewById(R.id.zs_item_clearonchange)).setSwitchListener(this::onCheckedChanged);
        
        content.findViewById(R.id.btn_launchnow).setOnClickListener(this::onViewClicked);
        content.findViewById(R.id.zs_item_vpn).setOnClickListener(this::onViewClicked);
        content.findViewById(R.id.zs_item_searchengine).setOnClickListener(this::onViewClicked);
        content.findViewById(R.id.zs_item_dns).setOnClickListener(this::onViewClicked);
        content.findViewById(R.id.zs_item_customdns).setOnClickListener(this::onViewClicked);
        content.findViewById(R.id.zs_item_closeall).setOnClickListener(this::onViewClicked);
        content.findViewById(R.id.zs_item_clearcookies).setOnClickListener(this::onViewClicked);
        content.findViewById(R.id.zs_item_restore_delete).setOnClickListener(this::onViewClicked);
    }
    
    private void suspendListeners(final boolean yes) {
        // Nesting example: the counter is 1 after onCreate, drops to 0 in onViewCreated, and goes
        // to 1 and back to 0 inside updateForZone. Math.max clamps any extra release at 0.
        updateCount = Math.max(0, updateCount + (yes ? 1 : -1));
        updatingUI = updateCount > 0;
    }
    
    /*
    * New zone arrived, either from arguments (immediately) or from ZoneBridge (async)
    * */
    private void onZoneArrived(@Nullable final ZoneModel zone) {
        // A null emission keeps the previously shown zone.
        if(zone == null) {
            return;
        }
        
        this.zone = zone;
        // Called from onViewCreated after the view exists and from an observer bound to the view
        // lifecycle, so requireView does not throw on these paths.
        updateForZone(requireView());
    }
    
    private void updateForZone(@NonNull final View content) {
        // Every setChecked below would otherwise reach onCheckedChanged and write the same values
        // back.
        suspendListeners(true);
        
        final Context ctx = requireContext();
        final ZoneSecurityPreset preset = zone.getPreset();
        
        // mode name
        final TextLabelCombo combo = content.findViewById(R.id.mode_name);
        combo.setText(zone.getDisplayName(ctx));
        // Caps names edited through the label at 30 characters.
        combo.setMaxCharCount(30);
        
        // name edit button
        final View edit = content.findViewById(R.id.btn_edit);
        edit.setEnabled(preset == ZoneSecurityPreset.CUSTOM);
        // Alpha 0 hides the button but keeps its layout space, and disabling it blocks clicks on
        // the invisible view.
        edit.setAlpha(preset == ZoneSecurityPreset.CUSTOM ? 1f : 0f);
        
        // mode description
        final AppCompatTextView desc = content.findViewById(R.id.mode_desc);
        desc.setText(preset.getPresetDescription());
        
        // header
        final HeaderWidget header = content.findViewById(R.id.zs_browsingmode_header);
        switch(preset) {
        case SECURE:
            header.setText(R.string.zs_browsingmode_header_secure);
            break;
        case SECURE_PRIVATE:
            header.setText(R.string.zs_browsingmode_header_secureprivate);
            break;
        default:
            header.setText(R.string.zs_browsingmode_header_custom);
            break;
        }
        
        // switches
        final Location location = zone.getLocation();
        final ActionWidget vpn = content.findViewById(R.id.zs_item_vpn);
        vpn.setTitle(getString(R.string.zs_switch_vpn,
            getString(zone.isVpnOn() ? R.string.switch_on : R.string.switch_off)));
        // Describes the VPN item with the zone's location; getLocation is assumed non-null here.
        vpn.setDescription(getString(R.string.zs_text_vpn, location.getCity(), location.getCountryShort()));
        
        // The flag is loaded asynchronously into the VPN item at menu icon size, with a default
        // flag shown until the load finishes.
        int sz = getResources().getDimensionPixelSize(R.dimen.gs_menu_icon_size);
        Glide.with(ctx)
            .load(new RemoteImageModel(LocationFlagUtils.getFlagUrl(zone.getCountryShort(), (byte) 2)))
            .placeholder(R.drawable.ic_flag_default)
            .fitCenter()
            .into(new FlagTarget(vpn, sz));
    
        setupSwitch(((SwitchWidget) content.findViewById(R.id.zs_item_ads)).switchView,
            zone.isAdBlock(), ZoneSecurityPreset.PresetComp.ADBLOCK, preset);
        setupSwitch(((SwitchWidget) content.findViewById(R.id.zs_item_dnt)).switchView,
            zone.isDoNotTrack(), ZoneSecurityPreset.PresetComp.DNT, preset);
        setupSwitch(((SwitchWidget) content.findViewById(R.id.zs_item_deletetabs)).switchView,
            zone.isDeleteTabs(), ZoneSecurityPreset.PresetComp.DTE, preset);
    
        SwitchWidget downloadWithoutAskWidget = content.findViewById(R.id.zs_item_download);
        // These two settings live in Prefs under per-zone keys, not in ZoneModel, and default to
        // off.
        downloadWithoutAskWidget.setChecked(Prefs.getBool(getKey("zone.%1$d.download_without_asking"), false));
        
        SwitchWidget deleteOnLocationSwitchWidget = content.findViewById(R.id.zs_item_clearonchange);
        deleteOnLocationSwitchWidget.setDescriptionOn(R.string.zone_delete_on_connection_switch_text_on);
        deleteOnLocationSwitchWidget.setDescriptionOff(R.string.zone_delete_on_connection_switch_text_off);
        deleteOnLocationSwitchWidget.setChecked(Prefs.getBool(getKey("zone.%1$d.delete_on_connection_switch"), false));
        
        // restore/delete action
        ActionWidget restore = content.findViewById(R.id.zs_item_restore_delete);
        // Matches the branch in onViewClicked: custom zones are deleted, preset zones are restored
        // to their defaults.
        restore.setTitle(preset == ZoneSecurityPreset.CUSTOM ? R.string.zs_text_deletemode : R.string.zs_text_restoremode);
        
        suspendListeners(false);
    }
    
    private void setupSwitch(final SwitchMaterial widget, final boolean checked, final ZoneSecurityPreset.PresetComp comp,
                             final ZoneSecurityPreset preset) {
        // Both branches show the stored value; settings the preset locks also get the restricted
        // tint, while the switch stays operable so that a tap can lead to the forbidden dialog.
        if(preset.isChangeAllowed(comp)) {
            widget.setChecked(checked);
        } else {
            widget.setChecked(checked);
            widget.getThumbDrawable().setTintList(getResources().getColorStateList(R.color.restricted_switch_thumb));
            widget.getTrackDrawable().setTintList(getResources().getColorStateList(R.color.restricted_switch_track));
        }
    }
    
    private void onDnsChanged(final Dns dns) {
        // Updated before the UI so that a later DNS pick in onNavResult compares against this DNS.
        isDnsSecure = dns.isTlsEnabled();
        
        final View view = requireView();
        final ActionWidget dnsItem = view.findViewById(R.id.zs_item_dns);
        
        dnsItem.setDescription(dns.getName());
        dnsItem.setTitle(dns.isTlsEnabled() ? R.string.zs_text_dns_secure : R.string.zs_text_dns);
        dnsItem.setIcon(dns.isTlsEnabled() ? R.drawable.ic_dns_over_tls_on : R.drawable.ic_dns_over_tls_off);
    }
    
    private void onSearchEngineChanged(final SearchEngine se) {
        final View view = requireView();
        final ActionWidget seItem = view.findViewById(R.id.zs_item_searchengine);
    
        seItem.setDescription(se.getName());
        seItem.setIcon(se.isSecure() ? R.drawable.ic_private_search_on : R.drawable.ic_private_search_off);
    }
    
    private void onProChanged(boolean pro) {
        final View view = requireView();
        final ActionWidget customDnsItem = view.findViewById(R.id.zs_item_customdns);
    
        if(pro) {
            // With pro, the badge is cleared by passing 0; without pro, the badge shows and the
            // click goes to the pro screen instead of the DNS picker.
            customDnsItem.setEndIcon(0 , true);
        } else {
            customDnsItem.setEndIcon(R.drawable.ic_pro_badge,false);
        }
    }
    
    /*
    * Actions
    * */
    private void createMode() {
        // The new zone starts blank, with the fastest or first location and the default custom
        // name.
        ZoneModel fresh = ZoneModel.blank();
        fresh.setLocationId(FastestManager.getFastestOrFirstLocationId());
        fresh.setName(getString(R.string.security_mode_custom_my));
        
        // Only the first result is used; a null result ends the flow with nothing changed.
        ZoneBridge.createZone(fresh).onFirst(created -> {
            if(created == null) {
                return;
            }
            
            // Points the main content at the new zone before going back to the main destination.
            getMainContentViewModel().proposeContent(created.getId(), 0);
            // open the create flow for the newly created zone
            getMainContentViewModel().proposeAction((byte) 12);
            
            popBackStack(R.id.nav_main, false);
        });
    }
    
    private void deleteMode() {
        // Asks for confirmation first; nothing is deleted on cancel.
        final String dialogTitle = getString(R.string.dlg_title_deletezone, zone.getDisplayName(requireContext()));
        final String dialogText = getString(R.string.dlg_body_deletezone);
    
        AlertDialogFragment
            .newInstance((TentaDialogConfirmedListener) fragment -> {
                // The main content is moved off this zone and the screen leaves before the zone is
                // deleted.
                getMainContentViewModel().proposeContent(0, 0);
                popBackStack(R.id.nav_main, false);
                ZoneBridge.deleteZone(zone.getId());
            }, dialogTitle, dialogText, true, R.string.okay, android.R.string.cancel)
            .show(getChildFragmentManager(), "TentaDeleteZone");
    }
    
    private void resetMode() {
        // Overwrites the cached zone in place with the preset's own flags and then saves the whole
        // model.
        final ZoneSecurityPreset preset = zone.getPreset();
        zone.setVpnOn(preset.vpnOn);
        zone.setAdBlock(preset.adBlock);
        zone.setDoNotTrack(preset.doNotTrack);
        zone.setDeleteTabs(preset.deleteTabs);
        // preset default dns and search engine ids
        zone.setDnsId(6L);
        zone.setSearchEngineId(11L);
        // Location and name stay as they are; only the fields set above change.
        ZoneBridge.updateZone(zone);
    }
    
    /*
    * Widget listeners
    * */
    
    // IMPORTANT! make sure to ignore events fired on UI updates as well as pre/post restore states (ie listen after restore)
    private void onViewClicked(View view) {
        // zone is null until the first arrival, and clicks before that have nothing to act on.
        if(updatingUI || !stateRestored || !isResumed() || zone == null) {
            return;
        }
        
        switch (view.getId()) {
            case R.id.btn_edit: {
                TextLabelCombo nameWidget = requireView().findViewById(R.id.mode_name);
                nameWidget.startEditing();
                break;
            }
            case R.id.btn_launchnow: {
                getMainContentViewModel().proposeContent(zone.getId(), 0);
                popBackStack(R.id.nav_main, false);
                break;
            }
            case R.id.zs_item_vpn: {
                final ZoneSettingsFragmentDirections.ActionZonesettingsToLocations directions =
                    ZoneSettingsFragmentDirections.actionZonesettingsToLocations(new ZoneModel(zone));
                startForResult(directions, R.id.nav_locations);
                break;
            }
            case R.id.zs_item_searchengine: {
                final ZoneSettingsFragmentDirections.ActionZonesettingsToSearchengines directions =
                    ZoneSettingsFragmentDirections.actionZonesettingsToSearchengines(zone.getSearchEngineId());
                startForResult(directions, R.id.nav_searchengines);
                break;
            }
            case R.id.zs_item_dns: {
                final ZoneSettingsFragmentDirections.ActionZonesettingsToDnsselector
                directions = ZoneSettingsFragmentDirections.actionZonesettingsToDnsselector(zone.getDnsId());
                startForResult(directions, R.id.nav_dnsselector);
                break;
            }
            case R.id.zs_item_customdns:
                // Reads pro status from the client at click time rather than from the observed
                // LiveData.
                if (ClientVM.getClient().isPro()) {
                    final ZoneSettingsFragmentDirections.ActionZonesettingsToDnsselector
                    directions = ZoneSettingsFragmentDirections.actionZonesettingsToDnsselector(zone.getDnsId());
                    startForResult(directions, R.id.nav_dnsselector);
                } else {
                    final ZoneSettingsFragmentDirections.ActionZonesettingsToPro directions =
                        ZoneSettingsFragmentDirections.actionZonesettingsToPro();
                    navigate(directions);
                }
                break;
            case R.id.zs_item_closeall: {
                // Closes the zone's tabs, then proposes the zone again as main content.
                ZoneBridge.closeTabs(zone.getId());
                Snackbar.make(requireView(), R.string.snack_zone_tabs_closed, Snackbar.LENGTH_LONG)
                        .show();
                getMainContentViewModel().proposeContent(zone.getId(), 0);
                break;
            }
            case R.id.zs_item_clearcookies: {
                // Clears the cookies stored for this zone only.
                MetaFsHelpers.COOKIE_HELPER.nukeZone(zone.getId());
                Snackbar.make(requireView(), R.string.snack_zone_clear_cookies_done, Snackbar.LENGTH_LONG)
                        .show();
                break;
            }
            case R.id.zs_item_restore_delete: {
                // The same preset test that chose the item's title in updateForZone.
                if (zone.getPreset() == ZoneSecurityPreset.CUSTOM) {
                    deleteMode();
                } else {
                    resetMode();
                }
                break;
            }
        }
    }
    
    // By the time this runs the widget already shows the user's new state. Preset-governed
    // switches go through ensureLegitChange; the two Prefs-backed switches are saved directly.
    private <S extends View & Checkable> void onCheckedChanged(@NonNull S buttonView, boolean isChecked) {
        // Same guard as onViewClicked. Zone null checks for preset settings also happen in
        // ensureLegitChange.
        if(updatingUI || !stateRestored || !isResumed() || zone == null) {
            return;
        }
        
        switch (buttonView.getId()) {
        
            case R.id.zs_item_ads:
                // isChecked doubles as goingSecure: turning ad blocking on counts as the more
                // secure direction.
                ensureLegitChange(buttonView, zone, ZoneSecurityPreset.PresetComp.ADBLOCK, isChecked,
                    () -> ZoneBridge.setADB(zone.getId(), isChecked));
                break;
        
            case R.id.zs_item_dnt:
                ensureLegitChange(buttonView, zone, ZoneSecurityPreset.PresetComp.DNT, isChecked,
                    () -> ZoneBridge.setDNT(zone.getId(), isChecked));
                break;
            
            case R.id.zs_item_deletetabs:
                ensureLegitChange(buttonView, zone, ZoneSecurityPreset.PresetComp.DTE, isChecked,
                    () -> ZoneBridge.setDTE(zone.getId(), isChecked));
                break;
            
            case R.id.zs_item_download:
                // Key example: zone id 42 gives "zone.42.download_without_asking".
                Prefs.set(getKey("zone.%1$d.download_without_asking"), isChecked);
                break;
                
            case R.id.zs_item_clearonchange:
                Prefs.set(getKey("zone.%1$d.delete_on_connection_switch"), isChecked);
                break;
        }
    }
    
    // Decides a change against the zone's preset. If the change is allowed and not discouraged, it
    // is applied at once. If it is discouraged, the widget is flipped back and a sheet applies the
    // change on the positive button, while its link creates a new mode. If it is forbidden, the
    // widget is flipped back and the change is never applied; the positive button only creates a
    // new custom mode. Example: user turns off ad blocking on a preset that forbids it, so the
    // switch returns to on and the "turn off" sheet shows.
    private <S extends View & Checkable> void ensureLegitChange(
        @Nullable S widget, @Nullable ZoneModel zone, final ZoneSecurityPreset.PresetComp comp, final boolean goingSecure, final LegitChangeCallback callback) {
        
        // The zone parameter shadows the field; a null one means nothing has arrived yet.
        if(zone == null) {
            return;
        }
    
        final ZoneSecurityPreset preset = zone.getPreset();
        if(preset.isChangeAllowed(comp)) {
            if(!preset.isChangeDiscouraged(comp, goingSecure)) {
                callback.onChangeAllowed();
                return;
            }
        
            // Reverts the switch so it keeps showing the stored value while the sheet is open; a
            // confirmed write changes the zone, not the widget.
            toggleWidget(widget);
            final ConfirmBottomFragment bottom =
                ConfirmBottomFragment
                    .newInstance(
                        getString(R.string.zs_discouraged_dialog_title),
                        Html.fromHtml(getString(R.string.zs_discouraged_dialog_body, zone.getDisplayName(requireContext()))),
                        getString(R.string.zs_discouraged_positive),
                        getString(R.string.zs_discouraged_negative))
                    .setLinkHandler((b, v, l) -> {
                        createMode();
                        b.dismiss();
                    })
                    .setListener((CommonDialogListener) (dlg, action) -> {
                        if(action == CommonDialogListener.DialogAction.POSITIVE) {
                            callback.onChangeAllowed();
                        }
                    });
        
            bottom.show(getChildFragmentManager(), "change-discouraged");
            return;
        }
        
    
        // the widget already shows the requested state
        boolean turningON = widget == null ? goingSecure : widget.isChecked();
    
        toggleWidget(widget);
        final ConfirmBottomFragment bottom =
            ConfirmBottomFragment
                .newInstance(
                    getString(turningON ? R.string.zs_forbidden_dialog_title_turn_on : R.string.zs_forbidden_dialog_title_turn_off),
                    getString(turningON ? R.string.zs_forbidden_dialog_body_turn_on : R.string.zs_forbidden_dialog_body_turn_off, zone.getDisplayName(requireContext())),
                    getString(R.string.zs_forbidden_positive),
                    getString(R.string.zs_forbidden_negative))
                .setEmphasized(true)
                .setListener((CommonDialogListener) (dlg, action) -> {
                    if(action == CommonDialogListener.DialogAction.POSITIVE) {
                        createMode();
                    }
                });
    
        // The tag lets dismissDialog close this sheet before the state is saved.
        bottom.show(getChildFragmentManager(), "change-forbidden");
        
    }
    
    
    /*
    * Helpers
    * */
    private <S extends View & Checkable> void toggleWidget(S widget) {
        if(widget == null) {
            return;
        }
    
        // The toggle fires the widget's own listener, which must see updatingUI and ignore it.
        suspendListeners(true);
        widget.toggle();
        suspendListeners(false);
    }
    
    private void dismissDialog(final String tag) {
        final Fragment f = getChildFragmentManager().findFragmentByTag(tag);
        if(f instanceof ConfirmBottomFragment) {
            ((ConfirmBottomFragment) f).dismissAllowingStateLoss();
        }
    }
    
    // Fills the %1$d slot with the zone id under Locale.US, so the digits stay ASCII in every
    // device locale. Needs a non-null zone.
    private String getKey(@NonNull String prefKey) {
        return String.format(Locale.US, prefKey, zone.getId());
    }
    
}
