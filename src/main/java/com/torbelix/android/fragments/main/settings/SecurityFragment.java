/*
 * Shows the security settings: lock timeout, fingerprint unlock, PIN change, content masking,
 * remote debugging, reset, and customer-experience metrics. setupItems wires each widget once per
 * view; its listeners write choices to the DataManager store, and each write is guarded by
 * safeToInteract(). The base class calls updateItems on every resume with listeners suspended,
 * reloading stored values into the widgets, so the guard keeps those programmatic updates from
 * being written back. A reset confirmed through a dialog either resets the activity at once or
 * first opens the PIN screen for a result, which onNavResult handles.
 */
package com.torbelix.android.fragments.main.settings;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.components.widgets.settings.ListWidget;
import com.torbelix.android.components.widgets.settings.SwitchWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.data.DataManager;
import com.torbelix.android.data.PrefLiterals;
import com.torbelix.android.fragments.dialogs.AlertDialogFragment;
import com.torbelix.android.logic.TentaDialogConfirmedListener;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.CrashManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.repo.PinUtils;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.utils.ActivityUtils;

public class SecurityFragment extends SettingsPageFragment {

    @Override
    @LayoutRes
    protected int getLayoutResource() { return R.layout.gspage_security; }

    @Override
    public int getDefaultRequestId() { return R.id.settings_item_security; }

    @Override
    public boolean shouldTrackDestinationChange() { return true; }

    /**
     * Handles results from screens started with startForResult, which setupReset does for the PIN
     * screen under R.id.nav_pincode.
     */
    @Override
    public <T> void onNavResult(final int requestId, final T payload) {
        super.onNavResult(requestId, payload);
        // The payload is compared by reference, so only the Boolean.TRUE instance, which
        // autoboxing of true yields, triggers the reset.
        if(requestId == R.id.nav_pincode && payload == Boolean.TRUE) {
            ((MainActivity) requireActivity()).reset();
        }
    }

    @Override
    void setupItems(final @NonNull View view) {
        // The default-PIN state is read once per view; the lock description and the PIN item's
        // title and mode captured below keep that value until the view is rebuilt.
        final boolean defaultPin = PinUtils.usingDefaultPin(requireContext());

        final ListWidget lockTimeout = view.findViewById(R.id.settings_lock);
        setupLockItem(lockTimeout, defaultPin);

        final SwitchWidget fingerprintUse = view.findViewById(R.id.settings_fingerprint);
        setupFingerprint(fingerprintUse, defaultPin);

        final ActionWidget changePin = view.findViewById(R.id.settings_pin);
        setupPinChange(changePin, defaultPin);

        final SwitchWidget contentMasking = view.findViewById(R.id.settings_maskcontent);
        setupMask(contentMasking);

        final SwitchWidget remoteDebugging = view.findViewById(R.id.settings_remotedebug);
        setupRemoteDebugging(remoteDebugging);

        final ActionWidget resetTenta = view.findViewById(R.id.settings_reset);
        setupReset(resetTenta);

        final SwitchWidget customerMetrics = view.findViewById(R.id.settings_cep);
        setupCEP(customerMetrics);

        final ActionWidget cepMoreInfo = view.findViewById(R.id.settings_cep_learnmore);
        setupCEPAbout(cepMoreInfo);
    }

    @Override
    void updateItems() {
        final Context context = requireContext();
        final View contentView = requireView();
        // Read again on every resume, so the enabled state of the lock and fingerprint items
        // follows PIN changes made on other screens.
        final boolean defaultPin = PinUtils.usingDefaultPin(requireContext());

        final ListWidget lockTimeout = contentView.findViewById(R.id.settings_lock);
        // The stored value is the spinner position written by setupLockItem, read back as an int
        // with "3" as the default.
        lockTimeout.setSelectedIndex(DataManager.of((byte) 1, context).getInt(
                "to.lock_timeout", "3"));
        lockTimeout.setEnabled(! defaultPin);

        final SwitchWidget fingerprint = contentView.findViewById(R.id.settings_fingerprint);
        // The value is stored as the string form of a boolean in setupFingerprint and read back
        // here with getBoolean.
        fingerprint.setChecked(DataManager.of((byte) 1, context).getBoolean(
                "to.fingerprint", PrefLiterals.FINGERPRINT_UNLOCK_DEFAULT));
        fingerprint.setEnabled(! defaultPin);

        final SwitchWidget maskContent = contentView.findViewById(R.id.settings_maskcontent);
        maskContent.setChecked(DataManager.of((byte) 1, context).getBoolean(
                "to.mask", PrefLiterals.MASKING_DEFAULT));

        final SwitchWidget remoteDebugging = contentView.findViewById(R.id.settings_remotedebug);
        remoteDebugging.setChecked(DataManager.of((byte) 1, context).getBoolean(
                "to.remote_debug", PrefLiterals.REMOTE_DEBUGGING_DEFAULT));

        final SwitchWidget customerExperience = contentView.findViewById(R.id.settings_cep);
        // This switch reflects AnalyticsManager's current state, not a stored key; setupCEP
        // changes that state directly.
        customerExperience.setChecked(AnalyticsManager.isEnabled());
    }

    private void setupLockItem(final ListWidget lockTimeout, final boolean defaultPinOn) {
        final Context context = requireContext();
        lockTimeout.setSpinnerData(R.array.lock_timeouts, -1);
        lockTimeout.spinner.setDynamicLabel(false);
        // Every time a label is rendered, the description is rebuilt from it as a side effect,
        // while the widget's own label stays the fixed title; with a default PIN, the disabled
        // summary is shown instead.
        lockTimeout.spinner.setLabelRenderer((ctx, position, label) -> {
            lockTimeout.setDescription(defaultPinOn? ctx.getString(R.string.lock_timeout_summary_disabled)
                    : ctx.getString(R.string.lock_timeout_summary, label));
            return ctx.getString(R.string.lock_timeout_title);
        });
        lockTimeout.setOnClickListener(v -> lockTimeout.showDropdown());
        // The selected position, not the label, is persisted; selections made while listeners are
        // suspended or the page is not resumed are not stored.
        lockTimeout.setSelectionListener((position, label) -> {
            if(safeToInteract()) DataManager.of((byte) 1, context).setValue(
                    "to.lock_timeout", position);
        });
    }

    private void setupFingerprint(final SwitchWidget fingerprint, final boolean defaultPinOn) {
        final Context context = requireContext();
        fingerprint.setDescriptionOn(R.string.fingerprint_unlock_summary_on);
        fingerprint.setDescriptionOff(R.string.fingerprint_unlock_summary_off);
        fingerprint.setDescriptionDisabled(R.string.fingerprint_unlock_summary_disabled);
        fingerprint.setSwitchListener((view, on) -> {
            if(safeToInteract()) DataManager.of((byte) 1, context).setValue(
                    "to.fingerprint", Boolean.toString(on));
            // Analytics records every toggle, whereas the preference is written only when
            // safeToInteract() allows it.
            AnalyticsManager.record(IT.SDSETTINGS_FINGERPRINT.create().add("state", on? "on" : "off"));
        });
    }

    private void setupPinChange(final ActionWidget pinChange, final boolean defaultPinOn) {
        // The title and the PIN screen's mode ("set" or "change") both depend on whether a default
        // PIN was in use when the view was set up.
        pinChange.setTitle(defaultPinOn? R.string.pin_change_set_title : R.string.pin_change_title);
        pinChange.setOnClickListener(view -> navigate(
                GlobalSettingsFragmentDirections.actionGlobalsettingsToPin(
                        defaultPinOn? "set" : "change").setReason("fromsettings")));
    }

    private void setupMask(final SwitchWidget mask) {
        final Context context = requireContext();
        mask.setDescriptionOn(R.string.masking_summary);
        mask.setDescriptionOff(R.string.masking_summary);
        mask.setSwitchListener((view, on) -> {
            if(safeToInteract()) {
                DataManager.of((byte) 1, context).setValue("to.mask", Boolean.toString(on));
                // Masking is applied to the current window right away, as well as being stored for
                // later.
                ActivityUtils.toggleWindowMasking(requireActivity().getWindow(), on);
            }
            AnalyticsManager.record(IT.SDSETTINGS_MASKING.create().add("state", on? "on" : "off"));
        });
    }

    private void setupRemoteDebugging(final SwitchWidget remoteDebug) {
        final Context context = requireContext();
        remoteDebug.setDescriptionOn(R.string.remote_debugging_summary);
        remoteDebug.setDescriptionOff(R.string.remote_debugging_summary);
        remoteDebug.setSwitchListener((view, on) -> {
            // Logged before the guard, so the event is recorded even when the preference write is
            // skipped.
            AnalyticsManager.record(IT.SDSETTINGS_DEBUGGING.create().add("state", on? "on" : "off"));
            if(safeToInteract()) {
                DataManager.of((byte) 1, context).setValue(
                        "to.remote_debug", Boolean.toString(on));
            }
        });
    }

    private void setupReset(final ActionWidget reset) {
        reset.setOnClickListener(view -> {
            final String title = getString(R.string.dlg_title_reset_tenta);
            final String hint = getString(R.string.dlg_body_reset_tenta);

            // Runs only after the user confirms the dialog.
            TentaDialogConfirmedListener confirmListener = dialog -> {
                AnalyticsManager.record(IT.SDSETTINGS_RESET.create());
                // If PinUtils.defaultPinOn is true, the activity resets right away; otherwise the
                // PIN screen opens in "reset" mode, and a TRUE result in onNavResult performs the
                // reset.
                if(PinUtils.defaultPinOn(requireContext())) {
                    ((MainActivity) requireActivity()).reset();
                }
                else startForResult(GlobalSettingsFragmentDirections.actionGlobalsettingsToPin(
                        "reset").setReason("fromsettings"), R.id.nav_pincode);
            };
            final AlertDialogFragment confirmation = AlertDialogFragment.newInstance(confirmListener,
                    title, hint, true, R.string.okay, android.R.string.cancel);
            // The dialog is shown through the child fragment manager, so it belongs to this page.
            confirmation.show(getChildFragmentManager(), "TentaResetConfirm");
        });
    }

    private void setupCEP(final SwitchWidget cepSwitch) {
        cepSwitch.setDescriptionOn(R.string.customer_experience_summary);
        cepSwitch.setDescriptionOff(R.string.customer_experience_summary);
        // Toggling turns analytics and crash reporting on or off together. Unlike the other
        // switches, this is not checked with safeToInteract() and writes no DataManager key.
        cepSwitch.setSwitchListener((view, on) -> {
            AnalyticsManager.enable(requireContext(), on);
            CrashManager.enable(requireContext(), on);
        });
    }

    private void setupCEPAbout(final ActionWidget aboutCEP) {
        aboutCEP.setOnClickListener(view -> {
            AnalyticsManager.record(IT.SDSETTINGS_LEARNMORE.create());
            // The privacy-policy page opens in an in-app browser tab rather than an external app.
            openInBrowser(getString(R.string.privacy_policy_url));
        });
    }

    private void openInBrowser(final String url) {
        if(url == null) return;

        // Navigation to the browser happens only if a tab model comes back; a null result leaves
        // the user on this page.
        ZoneBridge.createTab(0L, url).onFirst(tabModel -> {
            if(tabModel != null) {
                navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToBrowser()
                        .setZoneId(tabModel.getZoneId()).setTabId(tabModel.getId()));
            }
        });
    }
}
