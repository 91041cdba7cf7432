/*
 * A Material alert dialog lets the user pick a sort key and a sort direction, and hands both to
 * the caller only when OK is pressed. SortByDialog holds the two choices as local Compose state.
 * The two radio groups hold no state of their own: they draw the current value and report clicks
 * through their callbacks, which write back into that state. Cancel and outside dismissal both
 * call onDismissRequest, so any picks made are dropped.
 */
package com.torbelix.android.vault.ui.compose.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.ui.compose.medialist.Order
import com.torbelix.android.vault.ui.compose.medialist.SortBy

@Composable
fun SortByDialog(
    initialSortBy: SortBy,
    initialOrderBy: Order,
    onDismissRequest: () -> Unit,
    onConfirmation: (SortBy, Order) -> Unit
) {
    // remember has no keys, so the initial values are read only on first composition; later
    // changes to initialSortBy or initialOrderBy are ignored while the dialog stays composed.
    var sortBy by remember { mutableStateOf(initialSortBy) }
    var orderBy by remember { mutableStateOf(initialOrderBy) }

    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        buttons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // Cancel uses the same callback as an outside dismissal, so both exits drop the
                // local picks.
                TextButton(
                    onDismissRequest,
                    content = {
                        Text(
                            text = stringResource(id = R.string.button_cancel)
                        )
                    }
                )

                // The lambda reads sortBy and orderBy when clicked, so the caller receives
                // whatever the radio groups last set.
                TextButton(
                    { onConfirmation(sortBy, orderBy) },
                    content = {
                        Text(
                            text = stringResource(id = R.string.button_ok)
                        )
                    }
                )
            }
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Assigning the state here recomposes the dialog, which passes the new value back
                // to the group as its selected value.
                SortByRadioGroup(selected = sortBy) { sortBy = it }
                Divider()
                OrderRadioGroup(selected = orderBy) { orderBy = it }
            }
        },
        backgroundColor = ASBTheme.colors.surface
    )
}

@Composable
fun SortByRadioGroup(selected: SortBy, onSelected: (SortBy) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(id = R.string.mv_folder_sortby),
            color = ASBTheme.colors.onSurface
        )

        // Each enum constant gets one row, in declaration order, and its label is the raw constant
        // name rather than a string resource.
        for (sortBy in SortBy.values()) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clicking the button that is already selected still calls onSelected, which sets
                // the same value again.
                RadioButton(
                    selected = (selected == sortBy),
                    onClick = { onSelected(sortBy) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = ASBTheme.colors.accent,
                        unselectedColor = ASBTheme.colors.onSurface
                    )
                )

                Text(
                    text = sortBy.name,
                    color = ASBTheme.colors.onSurface
                )
            }

        }
    }
}

@Composable
fun OrderRadioGroup(selected: Order, onSelected: (Order) -> Unit) {
    // The top padding puts space between this group and the divider above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen.media_vault_item_padding))
    ) {
        Text(
            text = stringResource(id = R.string.mv_folder_sortby_order),
            color = ASBTheme.colors.onSurface
        )

        // This loop works the same way as the SortBy loop: one row per Order constant, labelled
        // with its name.
        for (order in Order.values()) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = (selected == order),
                    onClick = { onSelected(order) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = ASBTheme.colors.accent,
                        unselectedColor = ASBTheme.colors.onSurface
                    )
                )

                Text(
                    text = order.name,
                    color = ASBTheme.colors.onSurface
                )
            }

        }
    }
}
