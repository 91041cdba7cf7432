/*
 * Builds the portrait form of the default CM page inside a caller's ConstraintLayoutScope, placing
 * a scrollable text block above a button area pinned to the bottom. A thin translucent divider
 * sits on the buttons' top edge, and a close button fades in at the top-end corner. The scope's
 * helper hash is read before the scope is reset and compared once all children are constrained, so
 * onLayoutChanged runs only when this pass changed the constraints. The suppression lets the file
 * reach scope members that Kotlin would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbelix.android.composables.cm

import android.text.SpannableStringBuilder
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

// Portrait content of the default CM page: scrollable info, button row, divider and close button.
class CmPageDefaultContent(
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val visible: Boolean?,
    private val title: String?,
    private val color: Color?,
    private val painter: Painter?,
    private val contentDescription: String?,
    private val iconResId: Int?,
    private val onSelect: (String) -> Unit,
    private val message: SpannableStringBuilder?,
    private val subtitle: String?,
    private val label: String?,
    private val onConfirm: () -> Unit,
    private val enabled: Boolean?,
    private val tag: String?,
    private val onAction: () -> Unit,
    private val onClose: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = with(scope) {

        // Holds the previous pass's value, taken before reset, so the check at the end can compare
        // the two passes.
        val hashCode = helpersHashCode
        // Clears what the scope recorded in the previous pass, so the refs and constraints below
        // are built afresh.
        reset()

        // Refs are created after reset so each pass makes the same four in the same order.
        val (info, buttons, margin, close) = createRefs()
        // Remembered so the info block keeps its scroll position across recompositions.
        val scrollState = rememberScrollState()

        //--- Text info
        ConstraintLayout(
            Modifier.padding(dimensionResource(id = R.dimen.cm_page_content_side)).fillMaxSize()
                .verticalScroll(scrollState).constrainAs(ref = info) {
                    // Spans from the top of the parent to the top of the buttons, so the text
                    // shrinks and scrolls as the button area grows.
                    top.linkTo(parent.top)
                    bottom.linkTo(buttons.top)
                }
        ) {
            // The empty callback means layout changes inside the nested text block are not
            // reported upward.
            CmPageTextContent(this, {}, title, color, painter, contentDescription, iconResId, onSelect, message, subtitle).Content()
        }

        //--- Button row(s)
        ConstraintLayout(
            Modifier.constrainAs(ref = buttons) { bottom.linkTo(parent.bottom) }
                .padding(start = dimensionResource(id = R.dimen.cm_page_content_side),
                    top = dimensionResource(id = R.dimen.cm_page_content_padding),
                    end = dimensionResource(id = R.dimen.cm_page_content_side),
                    bottom = dimensionResource(id = R.dimen.cm_page_content_side))
        ) {
            // As with the text block, nested button layout changes are not reported.
            CmPageButtonContent(this, {}, label, onConfirm, enabled, tag, onAction).Content()
        }

        //--- Spacer under info
        Spacer(Modifier.constrainAs(ref = margin) { bottom.linkTo(buttons.top) }
            .alpha(0.5f).background(ASBTheme.colors.onBackgroundLight).height(dimensionResource(
                id = R.dimen.spc_spacer_height))
        )

        //--- Close button, shown only while visible
        AnimatedVisibility(
            visible = visible ?: false,
            modifier = Modifier.padding(dimensionResource(id = R.dimen.cm_page_close_padding)).constrainAs(ref = close) {
                // Pinned to the top-end corner over the info block, and drawn later so it sits
                // above it.
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        ) {
            // A tap only forwards to onClose and does not hide the button itself; visibility
            // follows the passed visible flag.
            IconButton(onClick = onClose, modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size_large))) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }

        // Notifies the caller only when this pass produced a different helper hash.
        if (hashCode != helpersHashCode) onLayoutChanged()
    }
}
