/*
 * Builds the antivirus screens for reviewing and removing infected files. AvInfectedFilesScreen
 * reads the infected-file list and an all-deleted flag from AvViewModel. A non-empty list shows
 * InfectedFiles, where a selection list that survives configuration changes is shared by the
 * ActionBar's select-all toggle and the per-row checkboxes. Pressing OK hands a copy of the
 * selection to the caller's callback. An empty list shows NoInfectedFiles, a scaffold with a back
 * arrow that shows either the deletion confirmation (landscape or portrait layout) or an empty
 * message, each with a start-browsing button.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.RoundedButton
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.fragments.main.av.AvViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.avInfectedFiles
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vault.fileinfo.FileInfo

/**
 * Draws a toolbar-height strip with a count at the bottom start and a select-all or deselect-all
 * label at the bottom end. It mutates selectedFiles in place, so the screen recomposes after a tap
 * only when the caller passes observable state such as a SnapshotStateList. The plain empty lists
 * passed by the deleted and empty screens are never redrawn by a tap.
 */
@Composable
fun ActionBar(
    modifier: Modifier = Modifier,
    infectedFiles: List<FileInfo>,
    selectedFiles: MutableList<FileInfo>,
    showSelection: Boolean,
) {
    ConstraintLayout(
        modifier = modifier
            .background(color = ASBTheme.colors.background)
            .height(height = dimensionResource(id = R.dimen.av_toolbar_height)),
    ) {
        // Both references are anchored to the parent's bottom edge, so the count and the label
        // share one baseline area at opposite ends.
        val (counter, selectAllButton) = createRefs()
        BoxWithConstraints(
            modifier = Modifier.constrainAs(counter) {
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
            contentAlignment = Alignment.BottomStart,
        ) {
            // The number shown is the size of infectedFiles, not of the selection. With 5 infected
            // files and 2 selected it still reads "5"; with an empty list it reads "0".
            if (showSelection) Text(
                text = infectedFiles.size.toString(),
                color = ASBTheme.colors.onBackground,
            )
        }
        // The label is chosen by comparing sizes, which assumes selectedFiles only ever holds
        // items from infectedFiles. With 3 infected and 2 selected it offers select all; with 3
        // and 3 it offers deselect all.
        val selectAllButtonText = if (infectedFiles.size > selectedFiles.size)
            R.string.av_select_all else R.string.av_deselect_all

        // The interaction source is remembered so it is not recreated on every recomposition;
        // passing indication = null removes the press ripple from the label.
        val interactionSource = remember { MutableInteractionSource() }
        BoxWithConstraints(
            modifier = Modifier
                .padding(end = dimensionResource(id = R.dimen.av_toolbar_end_padding))
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Toggles between selecting every infected file and selecting none
                    if (infectedFiles.size > selectedFiles.size) {
                        // Clearing first keeps the selection free of repeats. With 1 of 3 already
                        // selected, clear then addAll leaves exactly 3 entries instead of 4.
                        selectedFiles.clear()
                        selectedFiles.addAll(infectedFiles)
                    } else {
                        // This is reached when the sizes are equal, including the empty case where
                        // 0 is not greater than 0, so the tap just clears an already empty list.
                        selectedFiles.clear()
                    }
                }
                .constrainAs(selectAllButton) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            contentAlignment = Alignment.BottomEnd,
        ) {
            // The label is hidden for an empty list, but the clickable area stays active; as
            // traced above, tapping it then changes nothing.
            if (infectedFiles.isNotEmpty()) Text(
                text = stringResource(id = selectAllButtonText).uppercase(),
                color = ASBTheme.colors.accent,
            )
        }
    }
}

/**
 * Shows the infected files as a checkable list between the ActionBar and an OK button. On OK it
 * calls function with the selected files and a flag that is true when every listed file was
 * selected. Selection lives here and is handed down to ActionBar, so both the toggle and the rows
 * edit the same list.
 */
@Composable
fun InfectedFiles(
    list: List<FileInfo>,
    function: (List<FileInfo>, Boolean) -> Unit,
) {
    // The selection starts empty and is kept through recreation such as rotation by the saveable
    // list helper at the end of this file.
    val selectedInfectedFiles = rememberMutableStateListOf<FileInfo>()
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (actionBar, filesList, actionButton) = createRefs()
        ActionBar(
            infectedFiles = list,
            selectedFiles = selectedInfectedFiles,
            showSelection = true,
            modifier = Modifier.constrainAs(actionBar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        LazyColumn(
            modifier = Modifier.constrainAs(filesList) {
                top.linkTo(actionBar.bottom)
                bottom.linkTo(actionButton.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints stretches the list exactly between the bar and the button, so
                // long lists scroll instead of pushing the button off screen.
                height = Dimension.fillToConstraints
            }
        ) {
            // Membership is checked with equals on FileInfo and recomputed for every item on each
            // recomposition, because the snapshot list is read here.
            items(list) { file ->
                val selected = file in selectedInfectedFiles
                Row(
                    modifier = Modifier.clickable {
                        // The toggle uses the selected value captured during composition; changing
                        // the snapshot list recomposes the row, so the next tap sees the new
                        // state.
                        if (selected) selectedInfectedFiles.remove(file) else selectedInfectedFiles.add(file)
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null onCheckedChange makes the checkbox display-only, so taps anywhere on
                    // the row are handled by the Row's clickable.
                    Checkbox(checked = selected, onCheckedChange = null)
                    Text(text = file.toString())
                }
            }
        }
        // toList hands the caller a copy that later taps cannot change. The flag compares sizes:
        // selecting 4 of 4 gives true, 3 of 4 gives false. The button stays disabled until at
        // least one file is selected.
        Button(
            onClick = { function(selectedInfectedFiles.toList(), selectedInfectedFiles.size == list.size) },
            text = stringResource(id = android.R.string.ok).uppercase(),
            enabled = selectedInfectedFiles.isNotEmpty(),
            modifier = Modifier.constrainAs(actionButton) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        )
    }
}

/**
 * Chooses between the selection list and the no-files screens from two view-model flows. The
 * delete and browse actions are passed through to the caller unchanged.
 */
@Composable
fun AvInfectedFilesScreen(
    model: AvViewModel = viewModel(),
    onDeleteFilesClick: (List<FileInfo>, Boolean) -> Unit,
    onStartBrowsingClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Each new value from either flow is read as state, so the branch below is re-evaluated
    // whenever the list or the deleted flag changes.
    val infectedFiles by model.infectedFilesStateFlow.collectAsStateLifecycleAware()
    val allFilesDeleted by model.allFilesDeletedStateFlow.collectAsStateLifecycleAware()

    // An empty list takes the no-files branch whatever the deleted flag says; the flag only picks
    // which empty variant is shown.
    if (infectedFiles.isEmpty()) NoInfectedFiles(
        allFilesDeleted,
        onBackPressed,
        onStartBrowsingClick
    )
    else InfectedFiles(infectedFiles, onDeleteFilesClick)
}

/**
 * Wraps RoundedButton with the shared horizontal and bottom padding, corner radius and the
 * "av_button" test tag, so every screen here places its bottom action the same way.
 */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
) = RoundedButton(
    modifier = modifier
        .padding(
            start = dimensionResource(id = R.dimen.av_button_horizontal_padding),
            end = dimensionResource(id = R.dimen.av_button_horizontal_padding),
            bottom = dimensionResource(id = R.dimen.av_button_bottom_padding),
        )
        .testTag(tag = "av_button"),
    enabled = enabled,
    text = text,
    verticalPadding = dimensionResource(id = R.dimen.actionbutton_padding),
    shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.av_button_border_radius)),
    onClick = onClick,
)

/**
 * Reading LocalConfiguration makes this recompose on rotation, switching between the side-by-side
 * and stacked confirmation layouts.
 */
@Composable
fun InfectedFilesDeleted(innerPadding: PaddingValues, onStartBrowsingClick: () -> Unit) {
    val configuration = LocalConfiguration.current
    if (checkLandscapeOrientation(configuration)) InfectedFilesDeletedLandscape(
        innerPadding,
        onStartBrowsingClick
    )
    else InfectedFilesDeletedPortrait(innerPadding, onStartBrowsingClick)
}

/**
 * Landscape confirmation: a vertical guideline splits the area in half, with the image on the left
 * and the title and message on the right, above a full-width divider and button.
 */
@Composable
fun InfectedFilesDeletedLandscape(innerPadding: PaddingValues, onStartBrowsingClick: () -> Unit) {
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .padding(innerPadding)) {
        val (
            doodleImage, title, message, divider, actionButton,
        ) = createRefs()
        // The guideline sits at 0.5 of the width; both halves link to it, so each column centers
        // within its own half.
        val center = createGuidelineFromStart(0.5f)
        Image(
            painter = painterResource(id = R.drawable.doodle_av_youre_safe),
            contentDescription = null,
            modifier = Modifier
                .height(height = dimensionResource(id = R.dimen.av_doodle_height))
                .constrainAs(ref = doodleImage) {
                    start.linkTo(parent.start)
                    end.linkTo(center)
                    top.linkTo(parent.top)
                    // The image is linked to both the top and the divider, which centers it
                    // vertically in the space above the divider.
                    bottom.linkTo(divider.top)
                }
                .testTag(tag = "files_deleted_doodle_image"),
            alignment = Alignment.Center
        )
        Text(
            text = stringResource(id = R.string.av_removed_files_cofirmation_title).uppercase(),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.av_title_padding))
                .constrainAs(title) {
                    start.linkTo(center)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // Linking the title's bottom to the message and the message's top to the title
                    // chains the two, so they are centered together in the right half.
                    bottom.linkTo(message.top)
                }
                .testTag(tag = "files_deleted_title"),
            color = ASBTheme.colors.accent,
            style = avInfectedFiles.h1
        )
        Text(
            text = stringResource(id = R.string.av_removed_files_confimation_descr),
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.av_desc_horizontal_padding),
                    vertical = dimensionResource(id = R.dimen.av_title_padding),
                )
                .constrainAs(message) {
                    start.linkTo(center)
                    end.linkTo(parent.end)
                    top.linkTo(title.bottom)
                    bottom.linkTo(divider.top)
                }
                .testTag(tag = "files_deleted_message"),
            color = ASBTheme.colors.onBackground,
            style = avInfectedFiles.h2
        )
        // The divider is tied to the button's top, and its bottom padding reuses the button's
        // bottom spacing to keep a gap above the button.
        Divider(
            color = ASBTheme.colors.onBackgroundExtraLight,
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.av_divider_horizontal_padding),
                    end = dimensionResource(id = R.dimen.av_divider_horizontal_padding),
                    bottom = dimensionResource(id = R.dimen.av_button_bottom_padding),
                )
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(actionButton.top)
                }
        )
        Button(
            onClick = onStartBrowsingClick,
            text = stringResource(id = R.string.btn_start_browsing).uppercase(),
            modifier = Modifier.constrainAs(actionButton) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        )
    }
}

/**
 * Portrait confirmation: the toolbar strip, image, title and message stack from the top, while the
 * divider and button are anchored to the bottom.
 */
@Composable
fun InfectedFilesDeletedPortrait(innerPadding: PaddingValues, onStartBrowsingClick: () -> Unit) {
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .padding(innerPadding)) {
        val (
            actionBar, doodleImage, title, message,
            divider, actionButton,
        ) = createRefs()
        // Passing empty lists with showSelection true makes the strip show the count "0" and no
        // select-all label; the strip mainly reserves the toolbar height.
        ActionBar(
            infectedFiles = listOf(),
            selectedFiles = arrayListOf(),
            showSelection = true,
            modifier = Modifier
                .constrainAs(actionBar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag(tag = "item_counter")
        )
        Image(
            painter = painterResource(id = R.drawable.doodle_av_youre_safe),
            contentDescription = null,
            modifier = Modifier
                .height(height = dimensionResource(R.dimen.av_doodle_height))
                .padding(horizontal = dimensionResource(id = R.dimen.av_doodle_padding))
                .constrainAs(ref = doodleImage) {
                    // The stack starts below the toolbar strip. Each later item links to the one
                    // above it, so a taller image moves the texts down.
                    top.linkTo(actionBar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag(tag = "files_deleted_doodle_image"),
            alignment = Alignment.Center
        )
        Text(
            text = stringResource(id = R.string.av_removed_files_cofirmation_title).uppercase(),
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.av_title_padding))
                .constrainAs(title) {
                    top.linkTo(doodleImage.bottom)
                    bottom.linkTo(message.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag(tag = "files_deleted_title"),
            color = ASBTheme.colors.accent,
            style = avInfectedFiles.h1
        )
        Text(
            text = stringResource(id = R.string.av_removed_files_confimation_descr),
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.av_desc_horizontal_padding),
                    vertical = dimensionResource(id = R.dimen.av_title_padding),
                )
                .constrainAs(message) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag(tag = "files_deleted_message"),
            color = ASBTheme.colors.onBackground,
            style = avInfectedFiles.h2
        )
        Divider(
            color = ASBTheme.colors.onBackgroundExtraLight,
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.av_divider_horizontal_padding),
                    end = dimensionResource(id = R.dimen.av_divider_horizontal_padding),
                    bottom = dimensionResource(id = R.dimen.av_button_bottom_padding),
                )
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(actionButton.top)
                }
        )
        Button(
            onClick = onStartBrowsingClick,
            text = stringResource(id = R.string.btn_start_browsing).uppercase(),
            modifier = Modifier.constrainAs(actionButton) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        )
    }
}

/**
 * Empty-result screen: a centered message and a start-browsing button below the toolbar strip.
 */
@Composable
fun InfectedFilesEmpty(innerPadding: PaddingValues, onStartBrowsingClick: () -> Unit) {
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .padding(innerPadding)) {
        val (actionBar, folderEmptyMessage, actionButton) = createRefs()
        // With showSelection false and an empty list, the strip shows neither a count nor a label
        // and acts only as toolbar-height spacing.
        ActionBar(
            infectedFiles = listOf(),
            selectedFiles = arrayListOf(),
            showSelection = false,
            modifier = Modifier
                .constrainAs(actionBar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag(tag = "item_counter")
        )
        Text(
            text = stringResource(id = R.string.av_no_infected_files),
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.av_title_padding))
                .constrainAs(folderEmptyMessage) {
                    // The message is linked to all four parent edges, so it is centered in the
                    // whole area, not just below the strip.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag(tag = "files_list_empty"),
            textAlign = TextAlign.Center
        )
        Button(
            onClick = onStartBrowsingClick,
            text = stringResource(id = R.string.btn_start_browsing).uppercase(),
            modifier = Modifier.constrainAs(actionButton) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        )
    }
}

/**
 * Puts a top bar with a back arrow above either the deleted confirmation or the empty message.
 * isDeleted picks the content, and onAction feeds the start-browsing button in both cases.
 */
@Composable
fun NoInfectedFiles(
    isDeleted: Boolean,
    onNavigationClick: () -> Unit,
    onAction: () -> Unit,
) = Scaffold(
    topBar = {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = onNavigationClick) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            },
        )
    },
    content = { innerPadding ->
        if (isDeleted) InfectedFilesDeleted(innerPadding, onAction)
        else InfectedFilesEmpty(innerPadding, onAction)
    }
)

/**
 * Returns a SnapshotStateList that Compose observes and that survives recreation. It is saved as a
 * plain list and rebuilt into a new state list on restore, so the elements must be values the
 * saveable state registry can store. The initial elements apply only when nothing was restored.
 */
@Composable
fun <T> rememberMutableStateListOf(vararg elements: T): SnapshotStateList<T> =
    rememberSaveable(
        saver = listSaver<SnapshotStateList<T>, T>(
            save = { stateList -> stateList.toList() },
            restore = { it.toMutableStateList() }
        )
    ) {
        // This initializer runs only on first composition; after a restore, the restore lambda
        // builds the list instead.
        elements.toList().toMutableStateList()
    }
