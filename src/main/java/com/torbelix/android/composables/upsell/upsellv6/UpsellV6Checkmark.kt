/*
 * Draws one mark of a feature table, choosing its drawable from checked and sizing it like the
 * bullet icons.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.torbelix.android.ui.R

/** A feature-table mark: coloured when the plan includes the feature, grey when it does not. */
@Composable
fun UpsellV6Checkmark(modifier: Modifier = Modifier, checked: Boolean, descriptionString: String) {
    // The same description is given in both states, so the caller's string is what tells an
    // accessibility user whether the feature is included.
    Image(
        painter = painterResource(id = if (checked) R.drawable.ic_checkmark_colored_full else R.drawable.ic_checkmark_gray),
        contentDescription = descriptionString,
        modifier = modifier.size(dimensionResource(id = R.dimen.pro_bullet_icon_size))
    )
}
