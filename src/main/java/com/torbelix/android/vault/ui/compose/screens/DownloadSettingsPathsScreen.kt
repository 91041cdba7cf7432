/*
 * Shows a settings list with one row for each FileInfo.HighLevelType value. Each row gives the
 * type's localized name and the path the VaultViewModel holds for it. Tapping a row puts the model
 * into pick mode for that type with the HIGH_LEVEL_TYPE_REPATH operation, then calls
 * navigateToSelectPath, so the next screen finds the model already set up. Back navigation is left
 * to the caller through onBackPressed.
 */
package com.torbelix.android.vault.ui.compose.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.ui.compose.appbar.PickerOperationType
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel
import com.torbelix.android.vault.utils.PathUtil

/**
 * The model defaults to viewModel(), which returns the instance scoped to the current
 * ViewModelStoreOwner, so the path-selection screen can see the pick mode started here if it uses
 * the same owner.
 */
@Composable
fun DownloadSettingsPathsScreen(
    onBackPressed: () -> Unit,
    navigateToSelectPath: () -> Unit,
    model: VaultViewModel = viewModel()
) {
    // Read once at composition scope and captured by every row's localizePath call below.
    val context: Context = LocalContext.current

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(id = R.string.locations)) },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(
                            Icons.Filled.ArrowBack,
                            contentDescription = stringResource(id = R.string.content_description_go_back)
                        )
                    }
                },
                backgroundColor = ASBTheme.colors.surface,
                contentColor = ASBTheme.colors.onSurface
            )
        },
        content = { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ASBTheme.colors.background)
                    .padding(padding)
            ) {
                // The same dimension resource pads both this list and each row, so row text sits
                // inset by twice that value from the content edges.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(id = R.dimen.media_vault_settings_paths_hlt_padding))
                ) {
                    // One row per enum constant, in declaration order; values() builds a fresh
                    // array each time this block runs.
                    items(FileInfo.HighLevelType.values()) { highLevelType ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(dimensionResource(id = R.dimen.media_vault_settings_paths_hlt_padding))
                                .clickable {
                                    // Must run before navigation so the model already holds the
                                    // chosen type and the repath operation when the destination
                                    // screen reads them.
                                    model.startPickMode(
                                        highLevelType,
                                        PickerOperationType.HIGH_LEVEL_TYPE_REPATH
                                    )
                                    // Navigation is delegated to the caller; this screen only
                                    // prepares the model state.
                                    navigateToSelectPath.invoke()
                                },
                            verticalArrangement = Arrangement.Top
                        ) {
                            Text(
                                text = stringResource(id = highLevelType.nameResource),
                                color = ASBTheme.colors.onBackground
                            )
                            // The second line shows where files of this type currently go, as
                            // returned by the model and turned into display text by
                            // PathUtil.localizePath.
                            Text(
                                text = PathUtil.localizePath(
                                    context,
                                    model.getPathByHighLevelType(highLevelType)
                                ),
                                color = ASBTheme.colors.accent
                            )
                        }
                    }
                }
            }
        }
    )
}
