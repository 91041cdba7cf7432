/*
 * Shows the vault download settings screen: one row opens the download paths screen, and a switch
 * reads and writes the boolean preference "ds.autoreconnect".
 */
package com.torbelix.android.fragments.vault.downloads;

import android.os.Bundle;
import android.view.View;

import com.torbelix.android.components.widgets.settings.SwitchWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.VaultBaseFragment;
import com.torbelix.android.repo.props.Prefs;

public class VaultDownloadSettingsFragment extends VaultBaseFragment {

  @Override
  protected int getLayoutResource() {
    return R.layout.fr_vault_downloadsettings;
  }

  @Override
  protected int getTitleResource() {
    return R.string.ds_title;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The paths action takes no arguments, so the clicked view is not needed to build it.
    view.findViewById(R.id.settings_download_paths).setOnClickListener(v -> goToDownloadSettingsPaths(v));

    SwitchWidget ar = view.findViewById(R.id.settings_auto_reconnect);
    // Shows true when the preference has never been written.
    ar.setChecked(Prefs.getBool("ds.autoreconnect", true));
    ar.setSwitchListener(new SwitchWidget.SwitchListener() {
      @Override
      public void onCheckedChanged(final View view, final boolean isChecked) {
        // Each toggle writes straight to Prefs, so the stored value follows the switch as it
        // changes.
        Prefs.set("ds.autoreconnect", isChecked);
      }
    });

  }

  private void goToDownloadSettingsPaths(View source) {
    navigate(VaultDownloadSettingsFragmentDirections.actionVaultDownloadsettingsToPaths());
  }

  @Override
  public int getCurrentDestinationId() {
    return R.id.nav_vault_downloadsettings;
  }

}
