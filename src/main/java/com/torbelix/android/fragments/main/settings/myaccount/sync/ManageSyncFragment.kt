/*
 * Shows the account's sync encryption screen in a Compose view placed in fr_manage_sync. The
 * fragment uses the dark action bar theme and is reached through the nav_manage_sync destination.
 */
package com.torbelix.android.fragments.main.settings.myaccount.sync

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.torbelix.android.composables.myaccount.SyncEncryptionScreen
import com.torbelix.android.core.R
import com.torbelix.android.fragments.main.AMainFragment
import com.torbelix.android.ui.theme.ASBTheme

/** Sync of the signed-in account (rewards hub header): its encryption, on the activity's SyncViewModel. */
class ManageSyncFragment : AMainFragment() {
    override fun getCurrentDestinationId() = R.id.nav_manage_sync
    override fun getLayoutResource() = R.layout.fr_manage_sync
    override fun getThemeResource() = com.torbelix.android.ui.R.style.TentaTheme_DarkActionBar

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        super.createView(inflater, container).also {
            it.findViewById<ComposeView>(R.id.compose_view_manage_sync).setContent {
                // The activity is provided as the view model store owner, so view models that
                // SyncEncryptionScreen obtains belong to the activity rather than to this
                // fragment. requireActivity throws if the fragment is not attached when this
                // composes.
                CompositionLocalProvider(LocalViewModelStoreOwner provides requireActivity()) {
                    ASBTheme { SyncEncryptionScreen() }
                }
            }
        }
}
