package com.torbelix.android.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.core.R
import com.torbelix.android.foreground.MainContentViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainReloadFragment : Hilt_MainReloadFragment() {


   override fun getCurrentDestinationId() = destinationId
   private val modeAwareViewModel by activityViewModels<ModeAwareViewModel>()
   override fun getLayoutResource() = 0


   private val destinationId = R.id.nav_main_reload
   override fun getScreen() = TrackedScreen.Untracked
   private val navArgs by navArgs<MainReloadFragmentArgs>()
   // the one MainFragment reads its proposals from (start_navigation scope)
   private val viewModel by lazy { mainContentViewModel }


   /**
    * Applies the zone's preset, proposes its content to the tab, then pops back to nav_main, which
    * stays on the stack.
    */
   override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
      // Set preset
      modeAwareViewModel.selectedPresetId = if (navArgs.zoneId == 2L) 2 else 1

      // Propose the zone's content to the tab
      viewModel.proposeContent(navArgs.zoneId, navArgs.tabId)

      // Clear stack to nav_main
      popBackStack(R.id.nav_main, false)

      // An empty ViewGroup (the base casts the root to one): this screen shows nothing of its own.
      return inflater.context.let { ctx -> FrameLayout(ctx) }
   }
}
