/*
 * Builds the picker bar inside a ConstraintLayout scope: a close icon, a title, and optional check
 * and new-folder icons, each placed by one of the PickerBar constraint classes and wired to a
 * PickerBar action class. The close icon reports false through onSelectionChanged, and the check
 * icon reports true. The folder icon only sets dialogVisible to true and leaves showing the dialog
 * to whoever reads that state. On each composition the scope is reset, its references are
 * recreated, and onLayoutChanged is called when the set of helpers differs from the previous pass.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * The scope must belong to the ConstraintLayout that measures this content, because reset and
 * createRefs act on it directly. dialogVisible is the same state object that the folder icon's
 * action writes to.
 */
internal class PickerBarContent(
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val title: String,
    private val selectionMode: Boolean,
    private val checkHidden: Boolean,
    private val folderHidden: Boolean,
    private val onSelectionChanged: (Boolean) -> Unit,
    private val dialogVisible: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = with(scope) {
        // The hash is read before reset so that it can be compared with the value left after this
        // pass's constraints are declared.
        val previousHelpersHashCode = helpersHashCode
        // Clears the references and helpers left by the previous composition, so that the
        // createRefs call below starts again from a fresh set.
        reset()
        // All four references are created even when the check or folder icon is left out. The
        // title's constraint always links its end to checkRef.
        val (
            backRef, titleRef, checkRef, folderRef
        ) = createRefs()
        // Each remember is keyed on what its object captures, so the constraint is rebuilt only
        // when titleRef changes, and the dismiss action only when onSelectionChanged changes.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(backRef, remember(titleRef) { PickerBarBackConstraint(titleRef) })
                .padding(dimensionResource(R.dimen.actionbottombar_back_margin))
                .clickable(
                    onClick = remember(onSelectionChanged) { PickerBarDismissAction(onSelectionChanged) }
                ),
            tint = ASBTheme.colors.accent
        )
        // The title sits between the close icon's end and the check reference's start, and shares
        // the close icon's vertical padding.
        Text(
            text = title,
            modifier = Modifier
                .constrainAs(titleRef, remember(backRef, checkRef) { PickerBarTitleConstraint(backRef, checkRef) })
                .padding(vertical = dimensionResource(R.dimen.actionbottombar_back_margin)),
            color = ASBTheme.colors.accent
        )
        // The check icon appears only outside selection mode and when it is not hidden. For
        // example, selectionMode=false with checkHidden=true leaves it out.
        if (!selectionMode && !checkHidden) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(checkRef, remember(titleRef) { PickerBarCheckConstraint(titleRef) })
                    .padding(dimensionResource(R.dimen.actionbottombar_back_margin))
                    .clickable(
                        onClick = remember(onSelectionChanged) { PickerBarConfirmAction(onSelectionChanged) }
                    ),
                tint = ASBTheme.colors.accent
            )
        }
        // The folder icon follows the same rule using folderHidden. Its remember has no keys, so
        // the action keeps the dialogVisible state from the first composition.
        if (!selectionMode && !folderHidden) {
            Icon(
                imageVector = Icons.Filled.CreateNewFolder,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(folderRef, PickerBarEndConstraint.instance)
                    .padding(dimensionResource(R.dimen.actionbottombar_back_margin))
                    .clickable(
                        enabled = true,
                        onClick = remember { PickerBarShowFolderDialogAction(dialogVisible) }
                    ),
                tint = ASBTheme.colors.accent
            )
        }
        // Helpers changed during this composition: let the layout re-measure
        if (scope.helpersHashCode != previousHelpersHashCode) onLayoutChanged()
    }
}
