/*
 * Shows a scrollable two-column grid with one card for each FileInfo.HighLevelType constant, in
 * the order that values() returns them. Tapping a card passes its type to selectHlt. The grid
 * keeps no state of its own: the caller receives the choice and decides what happens next. Each
 * card draws the type's icon above its name, using theme colours and sizes from dimension
 * resources.
 */
package com.torbelix.android.vault.ui.compose.medialist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.fileinfo.FileInfo

/**
 * Grid to select high-level type of media.
 */
@Composable
fun HighLevelMediaGrid(
    selectHlt: (FileInfo.HighLevelType) -> Unit
) {
    // Two fixed columns split the width, so four types fill two rows. A new enum constant gets a
    // card with no change here, as long as it supplies iconResource and nameResource. The
    // clickable modifier comes after size, so the tap area is the whole card of
    // media_vault_item_home_size.
    LazyVerticalGrid(
        columns = GridCells.Fixed(count = 2),
        modifier = Modifier
            .fillMaxWidth()
            .background(color = ASBTheme.colors.background),
        horizontalArrangement = Arrangement.Center,
        userScrollEnabled = true,
        content = {
            items(
                items = FileInfo.HighLevelType.values(),
                itemContent = { highLevelType: FileInfo.HighLevelType ->
                    Card(
                        elevation = dimensionResource(id = R.dimen.media_vault_hlt_grid_elevation),
                        modifier = Modifier
                            .size(size = dimensionResource(id = R.dimen.media_vault_item_home_size))
                            .background(color = ASBTheme.colors.background)
                            .clickable(onClick = {
                                selectHlt(highLevelType)
                            })
                    ) {
                        // The column sets the theme background again and adds 20dp padding, which
                        // keeps the icon and label away from the card edge and centred.
                        Column(
                            modifier = Modifier
                                .background(color = ASBTheme.colors.background)
                                .padding(20.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The icon is sized separately from the card and tinted with the
                            // accent colour, whatever colours the drawable has.
                            Icon(
                                painter = painterResource(id = highLevelType.iconResource),
                                contentDescription = null,
                                modifier = Modifier.size(
                                    size = dimensionResource(id = R.dimen.media_vault_hlt_grid_thumb_size)
                                ),
                                tint = ASBTheme.colors.accent
                            )
                            // The label comes from the type's string resource, so it follows the
                            // device locale.
                            Text(
                                text = stringResource(id = highLevelType.nameResource),
                                color = ASBTheme.colors.onBackground
                            )
                        }
                    }
                }
            )
        }
    )
}
