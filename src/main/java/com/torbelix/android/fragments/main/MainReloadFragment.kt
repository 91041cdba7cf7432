package com.torbelix.android.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.navArgs
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.core.R
import com.torbelix.android.foreground.MainContentViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainReloadFragment : ModeAwareFragment() {


   override val currentDestinationId get() = destinationId
   override val modeAware = true
   override val layoutResource = 0


   private val destinationId = R.id.nav_main_reload
   override val screen = TrackedScreen.Untracked
   private val navArgs by navArgs<MainReloadFragmentArgs>()
   private val viewModel by activityViewModels<MainContentViewModel>()


   /**
    * Applies the zone's preset, proposes its content to the tab, then pops back to nav_main, which
    * stays on the stack.
    */
   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      // Set preset
      modeAwareViewModel.setSelectedPresetId(if (navArgs.zoneId == 2L) 2 else 1)

      // Propose the zone's content to the tab
      viewModel.proposeContent(zoneId = navArgs.zoneId, tabId = navArgs.tabId)

      // Clear stack to nav_main
      popBackStack(destinationId = R.id.nav_main, inclusive = false)

      // A bare View is returned because this screen shows nothing of its own.
      return inflater.context.let { ctx -> View(ctx) }
   }
}
