/*
 * Builds the navigation directions that leave the vault download settings screen. Its single
 * action to the paths screen takes no arguments, so an ActionOnlyNavDirections holding just the
 * action id is enough.
 */
package com.torbelix.android.fragments.vault.downloads;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;

public class VaultDownloadSettingsFragmentDirections {
  private VaultDownloadSettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionVaultDownloadsettingsToPaths() {
    return new ActionOnlyNavDirections(R.id.action_vault_downloadsettings_to_paths);
  }
}
