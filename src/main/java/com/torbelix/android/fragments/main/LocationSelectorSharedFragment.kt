package com.torbelix.android.fragments.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torbelix.android.vpn.Location
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Shared fragment base: keeps the view model's sorted list in step with the remote locations and
 * the current fastest location.
 */
abstract class LocationSelectorSharedFragment : AMainFragment() {
    // ViewModel to track remoteLocationsList
    private val vpnCenterViewModelLazy: Lazy<VpnCenterViewModel> = viewModels()

    abstract val locationSelectorViewModel: LocationSelectorViewModel

    abstract fun onLocation(position: Int, location: Location?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val combinedFlow = combine(
            locationSelectorViewModel.fastestLocationIdFlow,
            vpnCenterViewModelLazy.value.remoteLocationsStateFlow
        ) { fastestLocationId, remoteLocationsList ->
            Pair(fastestLocationId, remoteLocationsList)
        }
        // Collection runs only while the view is at least STARTED and restarts from the latest
        // values on return.
        viewLifecycleOwner.lifecycleScope.launch {
            // Use viewLifecycleOwner.repeatOnLifecycle to ensure the coroutine
            // is only running when the Fragment's view is in the STARTED state.
            // This prevents collecting flows when the UI isn't visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces the stored list, even when the fastest id is still null.
                combinedFlow.cancellable().collect { (fastestLocationId, remoteLocationsList) ->
                    // No need to check for lifecycleScope.isActive here, as repeatOnLifecycle handles it.

                    locationSelectorViewModel.setLocationsList(remoteLocationsList)

                    // The sorted list is only rebuilt once a fastest id is known. Until then it
                    // keeps its previous order.
                    if (fastestLocationId != null) {
                        locationSelectorViewModel.setFastestId(fastestLocationId)
                        locationSelectorViewModel.setSelectedLocationAsFirstInList()
                    }
                }
            }
        }
    }
}
