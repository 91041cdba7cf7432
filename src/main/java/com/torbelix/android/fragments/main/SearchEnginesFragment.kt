/*
 * Shows the search engine list and keeps it sorted around the current selection. The selection
 * lives in the view model. createView seeds it from the navigation argument once, and each
 * repository emission rebuilds the list around it. Taps change the selection and re-sort the list
 * already shown.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torbelix.android.composables.searchengines.SearchEnginesScreen
import com.torbelix.android.core.R
import com.torbelix.android.repo.entities.zone.SearchEngine
import com.torbelix.android.repo.main.repository.ZoneRepository
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hosts the search engine list; the selected engine is listed first and stored by the view model.
 */
@AndroidEntryPoint
@ExperimentalMaterialApi
@ExperimentalFoundationApi
class SearchEnginesFragment : Hilt_SearchEnginesFragment() {

    @Inject
    lateinit var zoneRepository: ZoneRepository

    private val searchEnginesViewModel: SearchEnginesViewModel by viewModels()

    override fun getLayoutResource(): Int = R.layout.fr_searchengines
    override fun getCurrentDestinationId(): Int = R.id.nav_searchengines

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        super.createView(inflater, container).apply {
            // Seeds only while the selection is still null, so a view recreated from the back
            // stack keeps the user's pick rather than the argument's id.
            if (searchEnginesViewModel.selectedId == null) {
                searchEnginesViewModel.selectedId = SearchEnginesFragmentArgs.fromBundle(requireArguments()).searchengineId
            }
            findViewById<ComposeView>(R.id.compose_view_searchengines).setContent {
                ASBTheme {
                    SearchEnginesScreen(model = searchEnginesViewModel, onSearchEngine = ::onSearchEngine)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the view is started; repeatOnLifecycle cancels it on stop and
        // starts a fresh collect on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                @Suppress("DEPRECATION")
                zoneRepository.loadSearchEngines().collect {
                    // Each emission re-sorts with the selection current at that moment, so a pick
                    // made earlier stays on top.
                    searchEnginesViewModel.updateSearchEngineList(searchEnginesViewModel.selectedId, it)
                }
            }
        }
    }

    private fun onSearchEngine(index: Int, item: SearchEngine) {
        // selectedId is set first, so later repository emissions also sort around the new engine;
        // the re-sort below reuses the list already shown instead of waiting for the repository.
        searchEnginesViewModel.selectedId = item.id
        searchEnginesViewModel.setSeId(item.id)
        searchEnginesViewModel.updateSearchEngineList(item.id, searchEnginesViewModel.sortedSearchEnginesList.value)
    }
}
