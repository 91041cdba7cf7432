/*
 * Shows the lock options settings screen in a Hilt-injected fragment that reports fr_lockoptions
 * as its layout. createView then fills that layout's ComposeView with LockOptionsScreen inside
 * ASBTheme. The other overrides supply the navigation destination id and the tracked analytics
 * screen.
 */
package com.torbelix.android.fragments.main.settings.browserlock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.globalsettings.browserlock.LockOptionsScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@ExperimentalMaterialApi
class LockOptionsFragment : Hilt_LockOptionsFragment() {
  override fun getCurrentDestinationId() = CoreResources.id.nav_lockoptions
  override fun getScreen() = TrackedScreen.LockOptions
  override fun getLayoutResource() = CoreResources.layout.fr_lockoptions

  override fun createView(
      inflater: LayoutInflater,
      container: ViewGroup?
  ): View {
    // The compose view is looked up only after the parent has built the layout. If that layout
    // lacks compose_view_lockoptions, the call below throws.
    val layout = super.createView(inflater, container)
    layout.findViewById<ComposeView>(CoreResources.id.compose_view_lockoptions).setContent {
      ASBTheme { LockOptionsScreen() }
    }
    return layout
  }
}
