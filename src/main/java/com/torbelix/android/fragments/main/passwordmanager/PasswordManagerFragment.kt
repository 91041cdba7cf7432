/*
 * Shows the password manager screen as Compose content inside a fragment, with its layout, theme,
 * tracked screen and destination id supplied through base-class overrides. createView lets the
 * base class build the view, then fills its ComposeView with a themed PasswordManagerScreen. The
 * screen's two callbacks are wired to the fragment's navigate and popBackStack, and its view
 * models are scoped to the hosting activity.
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
import com.torbelix.android.composables.passwordmanager.PasswordManagerScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class PasswordManagerFragment : Hilt_PasswordManagerFragment() {
    override fun getScreen(): TrackedScreen {
        return TrackedScreen.PasswordManager
    }

    override fun getLayoutResource() = CoreResources.layout.fr_passwordmanager

    private val destinationId = CoreResources.id.nav_password_manager
    override fun getCurrentDestinationId() = destinationId

    override fun getThemeResource() = AppResources.style.TentaTheme_DarkActionBar

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = super.createView(inflater, group)

        // The view from super.createView must contain this ComposeView id, otherwise findViewById
        // yields null and the setContent call throws.
        view.findViewById<ComposeView>(CoreResources.id.compose_view_passwordmanager).setContent {
            // Never provided, so reading it falls back to the hosting activity
            val viewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner> { requireActivity() }
            // Because the activity is the owner, view models fetched inside the screen are shared
            // with other fragments of that activity and outlive this fragment's view.
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner.current) {
                ASBTheme {
                    PasswordManagerScreen(
                        navigateToPasswordFormSelected = {
                            navigate(
                                PasswordManagerFragmentDirections.actionGlobalToManagePassword()
                            )
                        },
                        popBackStack = { popBackStack() }
                    )
                }
            }
        }

        return view
    }
}
