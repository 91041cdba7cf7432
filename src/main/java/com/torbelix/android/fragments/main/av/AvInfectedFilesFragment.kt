/*
 * Shows a Compose screen of infected files from the last antivirus scan and turns its delete,
 * browse and back actions into view-model calls or navigation. Once the view exists, it collects
 * the last scan's infected entries that are not yet deleted. It matches them by file name against
 * the files held in the activity-scoped SecurityScanViewModel and passes the matches to the
 * fragment-scoped AvViewModel.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.fragments.main.av

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.globalsettings.securityscan.AvInfectedFilesScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.foreground.SecurityScanViewModel
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.fileinfo.FileInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AvInfectedFilesFragment : Hilt_AvInfectedFilesFragment() {

    override fun getLayoutResource(): Int = CoreResources.layout.fr_avinfectedfiles
    override fun getScreen(): TrackedScreen = TrackedScreen.SecurityScanner
    override fun getCurrentDestinationId(): Int = CoreResources.id.nav_avinfectedfiles

    private val avViewModel: AvViewModel by viewModels()
    /**
     * activityViewModels gives the instance owned by the host activity, so the mvFiles read below
     * is the same object other fragments of that activity use.
     */
    private val securityScanViewModel: SecurityScanViewModel by activityViewModels()

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = super.createView(inflater, group)
        // The layout inflated by the superclass must contain this ComposeView id, or this call
        // fails at runtime.
        view.findViewById<ComposeView>(CoreResources.id.compose_view_av_infected_files).setContent {
            ASBTheme(
                content = {
                    AvInfectedFilesScreen(
                        onDeleteFilesClick = ::onDeleteFilesClick,
                        onStartBrowsingClick = ::onStartBrowsingClick,
                        onBackPressed = ::popBackStack
                    )
                }
            )
        }
        return view
    }

    private fun onStartBrowsingClick() {
        navigate(AvInfectedFilesFragmentDirections.actionGlobalToBrowser())
    }

    private fun onDeleteFilesClick(filesToDelete: List<FileInfo>, allDeleted: Boolean) {
        // The flag is set before the delete call, so it is already in place when
        // deleteInfectedFiles runs.
        avViewModel.allFilesDeleted = allDeleted
        avViewModel.deleteInfectedFiles(filesToDelete.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flow is built once per view, outside repeatOnLifecycle, so every restart collects
        // this same flow again.
        val stateFlow = avViewModel.loadAvInfectedFilesNotDeletedStateFLow(avViewModel.lastScanId)
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and resumes on each return to STARTED.
            lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                stateFlow.collect {
                    // Match the infected entries of the last scan to the scanned files by name
                    val infectedFiles = mutableListOf<FileInfo>()
                    // A null emission gives an empty list, and the nested loop adds every name
                    // match, so two entries named a.apk and one such file add that file twice.
                    it?.forEach { entity ->
                        securityScanViewModel.mvFiles.forEach { fileInfo ->
                            if (fileInfo.name == entity.fileName) {
                                infectedFiles.add(fileInfo)
                            }
                        }
                    }
                    avViewModel.setInfectedFiles(infectedFiles)
                }
            }
        }
    }
}
