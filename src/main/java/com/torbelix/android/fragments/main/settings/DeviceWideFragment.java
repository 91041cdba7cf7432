/*
 * Device-wide VPN settings page: setupItems wires the listeners and the VPN state observer, and
 * updateItems pushes current values from MimicVpnService and DataManager into the widgets. The VPN
 * switch both shows the service state, through the observer and updateItems, and changes it,
 * through its listener; non-Pro users are sent to the Pro screen instead. The location button and
 * the flag open the location list with the current location id. When the parent fragment is a
 * GlobalSettingsFragment, the widgets row asks it to turn to the widgets page.
 */
package com.torbelix.android.fragments.main.settings;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.components.BadgedImageButton;
import com.torbelix.android.components.widgets.HotspotButton;
import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.components.widgets.settings.SwitchWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.data.DataManager;
import com.torbelix.android.data.PrefLiterals;
import com.torbelix.android.jobs.FastestManager;
import com.torbelix.android.mimic.MimicVpnService;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.utils.LocationFlagUtils;
import com.torbelix.android.utils.bitmap.RemoteImageModel;

@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal", "CodeBlock2Expr"})
public class DeviceWideFragment extends SettingsPageFragment {

    @Override
    void setupItems(View parent) {
        final SwitchCompat vpnSwitch = parent.findViewById(R.id.settings_dw_switch);
        final TextView label = parent.findViewById(R.id.settings_dw_label);
        // The label's activated state and text follow every check change, including the ones made
        // by setChecked in the observer below and in updateItems. The service is only touched when
        // safeToInteract() allows it.
        vpnSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            label.setActivated(isChecked);
            label.setText(isChecked ? R.string.dw_switch_label_on : R.string.dw_switch_label_off);
            if (safeToInteract()) {
                Context c = requireContext();
                // Pro clients switch the VPN, and the VPN is refreshed only when setVpnOn returns
                // true. Other clients are sent to the Pro screen and the service is left alone.
                if (ClientVM.getClient().isPro()) {
                    if (MimicVpnService.setVpnOn(c, isChecked)) {
                        MimicVpnService.refreshVpn(c, "vpnToggle");
                    }
                } else {
                    navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToPro());
                }
            }
        });
        // The location button and the flag open the same list, preselected with the service's
        // current location id.
        View locationButton = parent.findViewById(R.id.settings_dw_location_button);
        locationButton.setOnClickListener(v -> showLocationsList());
        View flag = parent.findViewById(R.id.flag);
        flag.setOnClickListener(v -> showLocationsList());

        SwitchWidget autoC = parent.findViewById(R.id.settings_dw_autoconnect);
        autoC.setDescriptionOn(R.string.dw_autoconnect_summary_on);
        autoC.setDescriptionOff(R.string.dw_autoconnect_summary_off);
        // The value is stored as the string "true" or "false" under dw.autoconnect, and
        // updateItems reads it back with getBoolean.
        autoC.setSwitchListener((CompoundButton.OnCheckedChangeListener) (button, isChecked) -> {
            if (safeToInteract()) {
                DataManager.of((byte) 0, requireContext()).setValue("dw.autoconnect", Boolean.toString(isChecked));
            }
        });

        ActionWidget awidgets = parent.findViewById(R.id.settings_dw_appwidget);
        // This does nothing unless the parent is a GlobalSettingsFragment. turnToPage with the
        // widgets title makes that fragment navigate to the app-widgets destination.
        awidgets.setOnClickListener(v -> {
            Fragment f = getParentFragment();
            if (f instanceof GlobalSettingsFragment) {
                ((GlobalSettingsFragment) f).turnToPage(R.string.settings_widgets);
            }
        });

        ActionWidget apps = parent.findViewById(R.id.settings_dw_apps);
        apps.setOnClickListener(v -> navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToDwapps()));

        // The observer is tied to the view lifecycle, so it stops with the view. It re-reads
        // isVpnOn instead of using the emitted state. A changed value fires the switch listener
        // above, which may call setVpnOn again.
        MimicVpnService.getState().observe(getViewLifecycleOwner(), mimicVPNState -> {
            boolean isVpnOn = MimicVpnService.isVpnOn(requireContext());
            if (vpnSwitch.isChecked() != isVpnOn) {
                vpnSwitch.setChecked(isVpnOn);
            }
        });
    }

    @Override
    void updateItems() {
        // Pushes current values into the widgets that setupItems wired. Setting the switch here
        // fires its listener whenever the value actually changes.
        Context c = requireContext();
        View p = requireView();

        ((SwitchCompat) p.findViewById(R.id.settings_dw_switch)).setChecked(MimicVpnService.isVpnOn(c));


        HotspotButton locationButton = p.findViewById(R.id.settings_dw_location_button);
        Location l = MimicVpnService.getActiveLocation(c);
        // With no active location, the button text and the flag keep whatever they showed before.
        if (l != null) {
            locationButton.setText(getString(R.string.dw_spinner_item, l.getCity(), l.getCountryShort()));

            BadgedImageButton flag = p.findViewById(R.id.flag);
            Glide.with(requireContext())
                .load(new RemoteImageModel(LocationFlagUtils.getFlagUrl(l.getCountryShort(), (byte) 2)))
                .placeholder(R.drawable.ic_flag_default)
                .dontTransform()
                .centerInside()
                .into(flag);
            // The badge gets the fastest icon when FastestManager marks this location; otherwise 0
            // is passed.
            flag.setBadgeIconVector(FastestManager.isFastest(l) ? R.drawable.ic_fastest : 0);
        }

        SwitchWidget autoconnect = p.findViewById(R.id.settings_dw_autoconnect);
        // PrefLiterals.DW_AUTOCONNECT_DEFAULT applies until the switch listener has stored a
        // value.
        autoconnect.setChecked(DataManager.of((byte) 0, c).getBoolean("dw.autoconnect", PrefLiterals.DW_AUTOCONNECT_DEFAULT));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.gspage_devicewide;
    }

    private void showLocationsList() {
        navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToDwlocations(MimicVpnService.getLocationID(requireContext())));
    }
}
