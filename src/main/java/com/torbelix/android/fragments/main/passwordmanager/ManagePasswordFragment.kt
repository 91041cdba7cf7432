/*
 * Hosts the password-management Compose screen inside a fragment. Through its overrides the
 * fragment supplies its layout, theme, tracked analytics screen and navigation destination id, and
 * createView then fills the layout's ComposeView. Within the theme, the screen receives the
 * hosting activity as its view model store owner, and the screen's callback pops the back stack.
 */
package com.torbelix.android.fragments.main.passwordmanager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.passwordmanager.ManagePasswordScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class ManagePasswordFragment : Hilt_ManagePasswordFragment() {

    override fun getLayoutResource() = CoreResources.layout.fr_managepassword

    override fun getThemeResource(): Int = AppResources.style.TentaTheme_DarkActionBar

    override fun getScreen() = TrackedScreen.ManagePassword

    override fun getCurrentDestinationId(): Int = CoreResources.id.nav_manage_password

    /**
     * This relies on the view returned by super.createView containing compose_view_managepassword;
     * if it does not, findViewById yields null and the setContent call throws.
     */
    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        val root = super.createView(inflater, group)
        root.findViewById<ComposeView>(CoreResources.id.compose_view_managepassword).setContent {
            ASBTheme {
                // The hosting activity serves as the view model store of the screen
                val viewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner> { requireActivity() }
                CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner.current) {
                    // The trailing lambda is the screen's only link back to the fragment; each
                    // time the screen invokes it, popBackStack runs.
                    ManagePasswordScreen {
                        popBackStack()
                    }
                }
            }
        }
        return root
    }
}
