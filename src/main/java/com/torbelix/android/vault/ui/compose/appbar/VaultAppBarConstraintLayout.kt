/*
 * Lays out the vault app bar inside a ConstraintLayout scope: a TopAppBar on top, with two
 * AnimatedVisibility slots below it. One slot shows while search is closed, and the other while
 * search is open and the bar is not hidden. The title is delegated to VaultAppBarTitle, and the
 * navigation icon to VaultAppBarNavIcon, which runs onBack. Each composition rebuilds the scope's
 * references and reports a changed helper hash through onHelpersChanged.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

@Composable
internal fun ConstraintLayoutScope.VaultAppBarConstraintLayout(
    onHelpersChanged: () -> Unit,
    isSearching: State<Boolean>,
    searchText: State<String>,
    viewModel: VaultViewModel,
    isSelectMode: State<Boolean>,
    selectedFiles: State<List<MediaFile>>,
    files: State<List<MediaFile>>,
    fileSystem: State<FileManager.FileSystem>,
    onBack: () -> Unit,
    isSearchBarHidden: State<Boolean>,
    isSearchOpenState: State<Boolean>,
    onSelectModeClick: () -> Unit,
    title: String,
    onSearchIconClick: (String) -> Unit,
    searchFieldState: MutableState<String>
) {
    // Remember the helpers hash before resetting so a change can be reported afterwards
    val previousHelpersHashCode = helpersHashCode
    // Clears the references from the previous composition so that createRefs hands out a fresh set
    // each time.
    reset()

    // The three references are the app bar, the content shown below it while search is closed, and
    // the search bar shown while search is open.
    val (appBarRef, searchContentRef, searchBarRef) = createRefs()

    TopAppBar(
        title = {
            VaultAppBarTitle(
                isSearching = isSearching,
                searchText = searchText,
                viewModel = viewModel,
                isSelectMode = isSelectMode,
                selectedFiles = selectedFiles,
                files = files,
                fileSystem = fileSystem
            )
        },
        modifier = Modifier.constrainAs(appBarRef, ConstrainAsLambda(searchContentRef)),
        navigationIcon = {
            VaultAppBarNavIcon(
                onClick = onBack
            )
        },
        actions = {

        },
        backgroundColor = ASBTheme.colors.surface,
        contentColor = ASBTheme.colors.onSurface,
        elevation = dimensionResource(id = AppResources.dimen.av_appbar_elevation)
    )

    // Both slots anchor their top to the app bar's bottom, and with no transitions they appear and
    // vanish at once.
    AnimatedVisibility(
        visible = !isSearchOpenState.value,
        modifier = Modifier.constrainAs(searchContentRef) {
            top.linkTo(appBarRef.bottom)
        },
        enter = EnterTransition.None,
        exit = ExitTransition.None
    ) {

    }

    // Example: with search open and the bar not hidden, this slot shows and the one above hides;
    // with search open but the bar hidden, neither shows.
    AnimatedVisibility(
        visible = isSearchOpenState.value && !isSearchBarHidden.value,
        modifier = Modifier.constrainAs(searchBarRef) {
            top.linkTo(appBarRef.bottom)
        },
        enter = EnterTransition.None,
        exit = ExitTransition.None
    ) {

    }

    // The check runs after all constraints are set, so the callback fires only when the layout
    // description actually differs.
    if (helpersHashCode != previousHelpersHashCode) {
        onHelpersChanged()
    }
}
