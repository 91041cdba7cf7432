/*
 * Renders one bookmark or folder as a full-width row: a circular icon, the title and, for
 * non-folders, a short host line, with an overflow button at the right end that opens an
 * edit/delete dropdown. Taps on the row or the icon go to the caller's click callback. A local
 * menuOpen flag is the only state. The button toggles it, and dismissing the menu or choosing an
 * item clears it before the matching callback runs. Test tags are built from tagPrefix and the
 * bookmark title.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.bookmarks

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.torbelix.android.repo.main.models.BookmarkModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.bookmarkType
import com.torbelix.android.utils.bitmap.FaviconUtils
import java.net.URI

/**
 * The caller owns every action: edit, delete and onBookmarkClick are only invoked here, never
 * acted on. hideInCurrentFolder and currentFolderId together decide whether the overflow button is
 * drawn. Title-based tags repeat when two bookmarks share a title.
 */
@ExperimentalMaterialApi
@Composable
fun Bookmark(
    modifier: Modifier = Modifier,
    bookmark: BookmarkModel,
    edit: () -> Unit,
    delete: () -> Unit,
    onBookmarkClick: () -> Unit,
    hideInCurrentFolder: Boolean,
    currentFolderId: Long?,
    tagPrefix: String = "bookmark_item"
) {

    // region Visibility state
    var menuOpen by remember {
        // Plain remember keeps the flag across recompositions but not across configuration changes
        // or after the item leaves composition, so the menu reopens closed.
        mutableStateOf(false)
    }
    // endregion

    val interactionSource = remember {
        // One source is shared by the row's clickable and the icon Card. The row sets indication
        // to null, so a tap anywhere on the row shows the ripple only inside the circular card,
        // not as a row-wide highlight.
        MutableInteractionSource()
    }

    // CenterEnd stacks the menu button and dropdown over the right end of the row, while the row
    // aligns itself CenterStart. The end padding on the texts keeps them from running under the
    // button.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // region Bookmark
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onBookmarkClick() }
                )
                .align(Alignment.CenterStart)
                .fillMaxWidth()
                .testTag("${tagPrefix}_${bookmark.title}"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The green ripple is scoped to this icon card only; the menu button below provides it
            // separately.
            CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                // The card takes its own onClick too, so tapping the icon directly and tapping
                // elsewhere on the row reach the same callback.
                Card(
                    onClick = onBookmarkClick,
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.bookmark_image_padding)
                    ),
                    shape = CircleShape,
                    elevation = dimensionResource(R.dimen.no_elevation_card),
                    interactionSource = interactionSource,
                ) {
                    // Folders use a fixed drawable. Other bookmarks get their favicon loaded into
                    // a view instead.
                    if (bookmark.isFolder) {
                        Image(
                            painterResource(R.drawable.ic_folder),
                            contentDescription = null,
                            modifier = Modifier.background(ASBTheme.colors.background)
                                .padding(dimensionResource(R.dimen.bookmark_image_padding))
                                .size(dimensionResource(R.dimen.icon_size_med))
                                .testTag("${tagPrefix}_${bookmark.title}_folder_icon")
                        )
                    } else {
                        // The factory creates the ImageView once. The update lambda hands that
                        // view and the current bookmark to FaviconUtils.load after creation and on
                        // later recompositions.
                        AndroidView(
                            modifier = Modifier.background(ASBTheme.colors.background)
                                .padding(dimensionResource(R.dimen.bookmark_image_padding))
                                .size(dimensionResource(R.dimen.icon_size_med))
                                .testTag("${tagPrefix}_${bookmark.title}_icon"),
                            factory = { context ->
                                AppCompatImageView(context)
                            },
                            update = {
                                FaviconUtils.load(bookmark, it)
                            }
                        )
                    }


                }
            }
            // A folder shows its title alone. Other bookmarks stack the title over a host line in
            // a column.
            if (bookmark.isFolder) {
                Text(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.bookmark_padding),
                            end = dimensionResource(R.dimen.bookmark_text_padding_end)
                        )
                        .testTag("${tagPrefix}_${bookmark.title}_title"),
                    text = bookmark.title,
                    color = ASBTheme.colors.onBackground,
                    style = bookmarkType.caption
                )
            } else {
                // Top arrangement keeps the title directly above the domain line.
                Column(
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.bookmark_padding)),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        modifier = Modifier
                            .padding(end = dimensionResource(R.dimen.bookmark_text_padding_end))
                            .testTag("${tagPrefix}_${bookmark.title}_title"),
                        text = bookmark.title,
                        color = ASBTheme.colors.onBackground,
                        style = bookmarkType.caption
                    )

                    Text(
                        modifier = Modifier
                            .padding(end = dimensionResource(R.dimen.bookmark_text_padding_end))
                            .testTag("${tagPrefix}_${bookmark.title}_domain"),
                        text = try {
                            // Invalid URL syntax throws here and the catch shows an empty line
                            // instead of failing composition.
                            val uri = URI(bookmark.url)
                            uri.host ?: uri.path
                        } catch (e: Exception) {
                            ""
                        } ?: "",
                        color = ASBTheme.colors.onBackgroundSecondary,
                        style = bookmarkType.subtitle1
                    )
                }
            }
        }
        // endregion

        // region Menu button
        if (!(hideInCurrentFolder && currentFolderId != null && bookmark.parentId == currentFolderId)) {
            // The button is hidden only when all three hold. With hideInCurrentFolder true and
            // currentFolderId 5, a bookmark with parentId 5 has no menu, while parentId 3 does. A
            // null currentFolderId always shows it.
            CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                // Tapping the button again while the menu is open closes it, because the click
                // flips the flag rather than setting it.
                Card(
                    onClick = { menuOpen = !menuOpen },
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.bookmark_image_padding))
                        .testTag("${tagPrefix}_${bookmark.title}_menu_button"),
                    shape = CircleShape,
                    elevation = dimensionResource(R.dimen.no_elevation_card),
                ) {
                    // The null description means accessibility services announce nothing for this
                    // button.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_baseline_more_vert_24),
                        contentDescription = null
                    )
                }
                // region Menu
                Row(
                    modifier = Modifier.padding(dimensionResource(R.dimen.bookmark_section_padding_vertical)),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The menu anchors to this Row, which the Box also places at the end. Tapping
                    // outside fires onDismissRequest, which only closes the menu.
                    DropdownMenu(
                        expanded = menuOpen,
                        onDismissRequest = { menuOpen = false },
                        modifier = Modifier
                            .background(ASBTheme.colors.surface)
                    ) {
                        // The flag is cleared before edit() runs, so the menu is already closed
                        // whatever the callback opens or navigates to. This tag has no title, so
                        // every row's edit item shares it.
                        DropdownMenuItem(
                            onClick = {
                                menuOpen = false
                                edit()
                            },
                            modifier = Modifier
                                .testTag("${tagPrefix}_menu_edit_item")

                        ) {
                            Text(text = stringResource(id = R.string.edit))
                        }
                        // Delete follows the same order, closing first and then calling the
                        // caller. Its tag is likewise shared across rows.
                        DropdownMenuItem(
                            onClick = {
                                menuOpen = false
                                delete()
                            },
                            modifier = Modifier
                                .testTag("${tagPrefix}_menu_delete_item")

                        ) {
                            Text(text = stringResource(id = R.string.delete))
                        }
                    }
                    // endregion
                }
            }
        }
    }
}
