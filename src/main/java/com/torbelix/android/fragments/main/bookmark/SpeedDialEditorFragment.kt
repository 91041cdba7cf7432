/*
 * Hosts the speed dial editor. The fragment gets its layout from the base class, then fills the
 * layout's ComposeView with the editor screen inside the app theme. The composable reads the speed
 * dial id from the navigation arguments and looks it up in the cards repository. The editor's
 * completion callback pops the back stack.
 */
package com.torbelix.android.fragments.main.bookmark

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.bookmarks.SpeedDialEditorScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.speeddial.main.retrieveCardsRepository
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@ExperimentalComposeUiApi
@AndroidEntryPoint
@ExperimentalFoundationApi
@ExperimentalMaterialApi
class SpeedDialEditorFragment : Hilt_SpeedDialEditorFragment() {

    /**
     * These overrides give the base class the theme, navigation destination, tracked screen and
     * layout that it needs to build and report this screen.
     */
    override fun getThemeResource() = AppResources.style.TentaTheme_DarkActionBar

    override fun getCurrentDestinationId(): Int = CoreResources.id.nav_speeddialeditor

    override fun getScreen(): TrackedScreen = TrackedScreen.EditSpeedDial

    override fun getLayoutResource() = CoreResources.layout.fr_speeddialeditor

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val v = super.createView(inflater, container)
        // The content lambda runs during composition, so the arguments and the repository are read
        // at that point, not at this call.
        v.findViewById<ComposeView>(CoreResources.id.compose_view_speed_dial).setContent {

            ASBTheme {
                // Nothing is composed while the fragment has no view. Otherwise that view is
                // passed to the editor screen as its first argument.
                view?.let {

                    // requireArguments throws if the fragment was opened without a bundle. A
                    // bundle that lacks the key gives -1, which is passed on to the lookup
                    // unchanged.
                    val args = SpeedDialEditorFragmentArgs.fromBundle(requireArguments())
                    val speedDialId = args.speedDialId
                    // Falls back to an empty speed dial when none is stored under this id
                    val speedDial: SpeedDial =
                        retrieveCardsRepository().getSpeedDial(speedDialId)
                            ?: SpeedDial(0L, Date(), "", "", null, 0L, null, null)
                    // The trailing lambda leaves the editor by popping the back stack.
                    SpeedDialEditorScreen(it, speedDial = speedDial) {
                        popBackStack()
                    }
                }
            }
        }
        // Returns the base class's view, which now holds the Compose content.
        return v
    }

}
