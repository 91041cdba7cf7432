/*
 * Shows a Compose editor for adding or editing one bookmark. The editor starts from the stored
 * bookmark whose id came in the navigation arguments, or from a fresh model if none is found. On
 * save, the title and URL are written into that same model and it is inserted or updated. A sync
 * update is then scheduled for the default zone, if there is one, the save is recorded for
 * analytics, and the screen is popped.
 */
package com.torbelix.android.fragments.main.bookmark

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.bookmarks.BookmarkEditorScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.repo.main.models.BookmarkModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

/**
 * Add/Edit Bookmark UI
 */

@AndroidEntryPoint
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class BookmarkEditorFragment : Hilt_BookmarkEditorFragment() {

    override fun getLayoutResource(): Int =
        CoreResources.layout.fr_bookmarkeditor

    override fun getCurrentDestinationId(): Int =
        CoreResources.id.nav_bookmarkeditor

    override fun getScreen(): TrackedScreen =
        TrackedScreen.EditBookmark

    override fun getThemeResource(): Int =
        AppResources.style.TentaTheme_DarkActionBar

    /* needed to retrieve bookmarks if editing */
    private val bookmarkViewModel : BookmarkViewModel by viewModels()

    /* needed for sync scheduling */
    private val syncViewModel: SyncViewModel by activityViewModels()

    /**
     * A new bookmark's parent is chosen in order: the passed parentId if positive, else the root
     * id, else the passed value. For example, parentId 7 gives 7, while parentId 0 gives the root
     * id, or 0 if there is no root id.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {

        /* inflate the layout */
        val view = super.createView(inflater, container)

        /* keep content within the status and nav bars */
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)

        /* use passed arguments */
        val args = BookmarkEditorFragmentArgs.fromBundle(requireArguments())

        /* get bookmark if requested */
        val bookmark = bookmarkViewModel.getBookmark(args.bookmarkId)

        /* create new bookmark if needed */
        val initialValues =
            bookmark ?: BookmarkModel(0, args.parentId.takeIf { it > 0 } ?: bookmarkViewModel.getRootId() ?: args.parentId, false, "", "", 0,
                "not saved directly so could be anything", null, Date()
            )

        /* set compose content */
        val composeView: ComposeView = view.findViewById(CoreResources.id.compose_view_bookmarkeditor)
        composeView.setContent {
            ASBTheme {

                // The editor is drawn only while the fragment's view exists, since the screen
                // needs that view.
                this@BookmarkEditorFragment.view?.let { fragmentView ->
                    BookmarkEditorScreen(fragmentView, initialValues) { bookmarkName, bookmarkUrl ->

                        /* update bookmark with selected values */
                        initialValues.apply {
                            // The model is changed in place, so the object given to the screen is
                            // the one that is saved.
                            title = bookmarkName
                            url = bookmarkUrl
                        }

                        /* save */
                        when (initialValues.id) {
                            // An id of 0 marks the model built above as new, and any other id
                            // updates the stored bookmark.
                            0L -> bookmarkViewModel.insertBookmark(initialValues)
                            else -> bookmarkViewModel.updateBookmark(initialValues)
                        }

                        /* get the sync zone */
                        syncViewModel.getDefaultSyncTargetZoneId()?.let {

                            /* schedule a sync update for the zone */
                            syncViewModel.scheduleUpdate(it.toLong(), 32904)
                        }

                        /* record the save as a user interaction */
                        analyticsManager.apply {
                            // `screen` is the value returned by getScreen, EditBookmark, so the
                            // interaction is logged against this editor.
                            recordInteraction(screen, "save")
                        }

                        // Popping runs last, after the save, sync scheduling and analytics calls
                        // have been made.
                        popBackStack()
                    }
                }

            }
        }

        return view
    }
}
