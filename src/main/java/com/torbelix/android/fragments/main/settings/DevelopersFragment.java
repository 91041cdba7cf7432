/*
 * Developer settings page: a header showing the size of recorded log files with a share action,
 * and two switches that turn log recording and the repo peeker on or off. setupItems builds the
 * header and share action, and updateItems re-reads both preferences from DataManager and rebinds
 * the switches.
 */
package com.torbelix.android.fragments.main.settings;

import android.view.View;

import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.components.widgets.settings.HeaderWidget;
import com.torbelix.android.components.widgets.settings.SwitchWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.data.DataManager;
import com.torbelix.android.data.PrefLiterals;
import com.torbelix.android.utils.DeveloperUtils;
import com.torbelix.android.utils.TentaUtils;

/**
 * Fragment handling developer subsettings options.
 */
public class DevelopersFragment extends SettingsPageFragment {

    @Override
    void setupItems(final View content) {
        ((HeaderWidget) content.findViewById(R.id.dev_record_logs_header)).setText(
            getString(R.string.logrecord_header,
                TentaUtils.formatFileSize(DeveloperUtils.getInstance().getLogFilesSize())));
        ((ActionWidget) content.findViewById(R.id.dev_record_logs_get)).setOnClickListener(
            v -> DeveloperUtils.getInstance().shareLogs(requireContext()));
    }

    @Override
    void updateItems() {
        final View view = requireView();
        final DataManager dataManager = DataManager.of((byte) 1, requireContext());
        final SwitchWidget logs = view.findViewById(R.id.dev_record_logs);
        // The listener is cleared before setChecked so restoring the stored value does not save it
        // again or rerun toggleLogRecording; it is attached again afterwards.
        logs.setSwitchListener(null);
        logs.setChecked(dataManager.getBoolean("dev.recordlogs", PrefLiterals.DEV_RECORD_LOGS_DEFAULT));
        logs.setSwitchListener((buttonView, isChecked) -> {
            // Stored as the string "true" or "false" and read back through getBoolean.
            dataManager.setValue("dev.recordlogs", Boolean.toString(isChecked));
            DeveloperUtils.getInstance().toggleLogRecording(isChecked);
        });
        final SwitchWidget repo = view.findViewById(R.id.dev_show_repopeeker);
        repo.setSwitchListener(null);
        repo.setChecked(dataManager.getBoolean("dev.showrepopeeker", PrefLiterals.DEV_SHOW_REPOPEEKER_DEFAULT));
        repo.setSwitchListener((buttonView, isChecked) -> {
            dataManager.setValue("dev.showrepopeeker", Boolean.toString(isChecked));
            // The new value is saved before setupRepoDebug runs, which receives only the activity.
            DeveloperUtils.getInstance().setupRepoDebug(requireActivity());
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.gspage_developers;
    }
}
