/*
 * Shows one bookmark folder in a Compose screen hosted inside the fragment's layout, taking the
 * folder id and zone id from the navigation arguments. createView gives the folder id to the
 * bookmark view model and wires the screen's callbacks. A folder tap opens another instance of
 * this fragment and carries the "picker" flag along. A bookmark tap either becomes a speed dial
 * (picker mode) or is proposed as content for the zone, and both pop back to the main destination.
 * onPause calls removeBookmark and, in its callback, schedules a sync update; onViewCreated
 * collects the zone while the view is started.
 */
package com.torbelix.android.fragments.main.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.bookmarks.BookmarksScreen
import com.torbelix.android.core.R
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.fragments.main.ZoneViewModel
import com.torbelix.android.repo.entities.zone.model.Zone
import com.torbelix.android.ui.theme.ASBTheme

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

/**
 * Displays tree of all available bookmarks
 */
@AndroidEntryPoint
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class BookmarksFragment : Hilt_BookmarksFragment() {

    /**
     * Scoped to this fragment, so each folder level on the back stack keeps its own folder id, set
     * in createView from the arguments.
     */
    private val bookmarkViewModel: BookmarkViewModel by viewModels()
    /**
     * Lazy, so it is first resolved through getMainContentViewModel when a bookmark is tapped; the
     * getter's JVM name is mainContentViewModel.
     */
    @get:JvmName("mainContentViewModel") private val mainContentViewModel : MainContentViewModel by lazy { getMainContentViewModel() }
    /**
     * Scoped to the activity, so it outlives this fragment and is shared with other fragments of
     * the same activity.
     */
    private val syncViewModel: SyncViewModel by activityViewModels()
    private val cardsViewModel: CardsViewModel by viewModels()

    override fun getScreen(): TrackedScreen = TrackedScreen.BookmarksList
    private val zoneViewModel: ZoneViewModel by viewModels()

    /**
     * Set only by the collection in onViewCreated; the click callbacks use args.zoneId instead of
     * this field.
     */
    private var zone: Zone? = null

    override fun getLayoutResource(): Int = R.layout.fr_bookmarks
    override fun getCurrentDestinationId(): Int = R.id.nav_bookmarks
    override fun getThemeResource(): Int = com.torbelix.android.ui.R.style.TentaTheme_DarkActionBar


    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = super.createView(inflater, container)
        val args = BookmarksFragmentArgs.fromBundle(requireArguments())
        // The edit and add callbacks read this folder id back through getFolderId, so it is set
        // before the screen content is composed.
        bookmarkViewModel.setFolderId(args.folderId)


        view.findViewById<ComposeView>(R.id.compose_view_bookmarks).setContent {
            ASBTheme {
                BookmarksScreen(
                    addNewBookmark = ::addNewBookmark, onNavigationBack = {
                        popBackStack()
                    }, bookmarkEdit = { bookmark ->
                        if (!bookmark.isFolder) {
                            // Only non-folders open the editor; tapping edit on a folder still
                            // records the "edit" interaction but does not navigate.
                            navigate(
                                BookmarksFragmentDirections.actionBookmarksToBookmarkeditor(
                                    bookmarkViewModel.getFolderId(),
                                    bookmark.id
                                )
                            )
                        }
                        analyticsManager.recordInteraction(screen, "edit")
                    }, onBookmarkClick = { bookmark ->
                        if (bookmark.isFolder) {
                            // The zone id is taken from the fragment arguments, so it is available
                            // before the zone collection in onViewCreated has run.
                            val zoneId = args.zoneId
                            // The new instance gets the same zone, the tapped folder's id as its
                            // folder id, and its title.
                            val toFolder = BookmarksFragmentDirections.actionGlobalToBookmarks(zoneId, bookmark.id, bookmark.title)
                            // picker mode goes on into the sub-folder
                            navController.navigate(toFolder.actionId, toFolder.arguments.apply { putBoolean("picker", requireArguments().getBoolean("picker")) })
                        } else {
                            analyticsManager.recordInteraction(screen, "open_in_current_mode")
                            // The interaction is recorded before this check, so a bookmark with an
                            // empty or whitespace-only url is counted but does nothing else.
                            if (StringUtils.isBlank(bookmark.url)) return@BookmarksScreen
                            // Picker mode (home's "add speed dial"): the tapped bookmark becomes a speed dial
                            if (requireArguments().getBoolean("picker")) {
                                cardsViewModel.insertSpeedDial(bookmark.url, bookmark.title, null, bookmark.faviconId, null)
                                // Pops every destination above nav_main, including all nested
                                // folder levels, and keeps nav_main itself.
                                popBackStack(R.id.nav_main, false)
                                return@BookmarksScreen
                            }
                            // As for folders, the zone id is taken from the fragment
                            // arguments.
                            val zoneId = args.zoneId
                            mainContentViewModel.proposeContent(zoneId, bookmark.url)
                            popBackStack(R.id.nav_main, false)
                        }
                    })
            }
        }
        // the layout's add button does what the menu's "add bookmark" does
        view.findViewById<View>(R.id.btn_addbookmark).setOnClickListener { addNewBookmark() }
        return view
    }

    /**
     * An id of -1 opens the editor for a new bookmark in the current folder; both the screen's add
     * action and the layout button call this.
     */
    private fun addNewBookmark() {
        analyticsManager.recordInteraction(screen, "add_bookmark")
        navigate(
            BookmarksFragmentDirections.actionBookmarksToBookmarkeditor(
                bookmarkViewModel.getFolderId(),
                -1
            )
        )
    }

    override fun onPause() {
        // Resolved now: the callback runs after the removal, when the fragment may be detached.
        val syncViewModel = syncViewModel
        // If there is no default sync target zone, the callback schedules nothing.
        bookmarkViewModel.removeBookmark {
            syncViewModel.getDefaultSyncTargetZoneId()?.let { zoneId ->
                syncViewModel.scheduleUpdate(
                    zoneId,
                    32904
                )
            }
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read again from the arguments because createView's args are local to that method.
        val zoneId: Long = BookmarksFragmentArgs.fromBundle(requireArguments()).zoneId
        val flow = zoneViewModel.loadZoneChanges(zoneId)

        // Despite its name, this is the view's lifecycle owner, so the coroutine is cancelled when
        // the view is destroyed.
        val viewModel = viewLifecycleOwner
        viewModel.lifecycleScope.launch {
            viewModel.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.take(1).collect {
                    zone = it
                    // Each time the view reaches STARTED, only the first emission is taken, so the
                    // zone is read again after every restart. A null zone throws here.
                    require(zone != null) { "started without a zone being provided!" }
                }
            }
        }
    }
}
