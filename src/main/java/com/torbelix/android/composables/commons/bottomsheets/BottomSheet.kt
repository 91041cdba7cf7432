/*
 * Wraps screen content in a Material modal bottom sheet whose own surface is made invisible, so
 * the visible sheet comes entirely from the cards drawn inside it. The caller owns sheetState and
 * so decides when the sheet shows or hides. This function only lays out an optional header card,
 * centred above a full-width content card.
 */
package com.torbelix.android.composables.commons.bottomsheets

import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Modal bottom sheet over [content]: [sheetContent] sits in a card with rounded top corners
 * ([radiusId]), padded by [paddingRes]; an optional [header] sits in a round handle card above it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheet(
    sheetState: ModalBottomSheetState,
    sheetContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    @DimenRes radiusId: Int = AppResources.dimen.bottom_sheet_corner_radius,
    @DimenRes paddingRes: Int? = null,
    header: (@Composable () -> Unit)? = null,
) {
    // Square corners, a transparent background and zero elevation strip the layout's own sheet of
    // any visible shape or shadow; without them a second surface would show behind the cards.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(0.dp),
        sheetBackgroundColor = Color.Transparent,
        sheetElevation = 0.dp,
        sheetContent = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // With no header, the content card sits alone at the top of the sheet.
                if (header != null) {
                    // The header card wraps its content and is centred by the column; 100 percent
                    // corners make its top edge fully round.
                    Card(
                        backgroundColor = ASBTheme.colors.background,
                        shape = RoundedCornerShape(topStartPercent = 100, topEndPercent = 100),
                        elevation = dimensionResource(AppResources.dimen.bottomsheet_elevation),
                        content = header
                    )
                }
                // The radius is applied only to the top two corners, so the card's bottom meets
                // the screen edge square.
                val radius = dimensionResource(radiusId)
                Card(
                    backgroundColor = ASBTheme.colors.background,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(topStart = radius, topEnd = radius)
                ) {
                    // When paddingRes is null, the content gets no padding at all rather than a
                    // default one.
                    Column(
                        modifier = paddingRes?.let { Modifier.padding(dimensionResource(it)) } ?: Modifier
                    ) { sheetContent() }
                }
            }
        },
        content = content
    )
}
