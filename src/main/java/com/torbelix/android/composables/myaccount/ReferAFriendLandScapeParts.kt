/*
 * Holds the constraint, draw and click pieces of the refer-a-friend screen as objects and classes
 * that implement function types, so they can be passed wherever a lambda is expected. The
 * constraint pieces run inside a ConstrainScope and link against parent anchors, a reference above
 * and a vertical anchor. The invite action calls its callback, then copies the link to the
 * clipboard and shows it in a snackbar. The landscape and portrait entry points pass their
 * arguments to content builders and invoke the lambda each one returns.
 */
package com.torbelix.android.composables.myaccount

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.referAFriendType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The backdrop spans the whole layout. */
internal object ReferAFriendLandScapeBackdropConstraint : (ConstrainScope) -> Unit {
    /**
     * All four sides are linked to the parent. No width or height is set, so the element keeps its
     * own size and is centred at the default bias.
     */
    override fun invoke(scope: ConstrainScope) = with(scope) {
        linkTo(parent.start, parent.top, parent.end, parent.bottom)
    }
}

/** The backdrop paints nothing of its own: the layout background shows through. */
internal object ReferAFriendLandScapeBackdropDraw : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = Unit
}

/** Link row under the footer, on the start half. */
internal class ReferAFriendLandScapeButtonRowConstraint(
    private val above: ConstrainedLayoutReference,
    @Suppress("unused") private val context: Context,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    /**
     * The start link goes to the parent and the end link to the given anchor, so fillToConstraints
     * stretches the row exactly across that span.
     */
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(above.bottom)
        start.linkTo(parent.start)
        end.linkTo(anchor)
        width = androidx.constraintlayout.compose.Dimension.fillToConstraints
    }
}

/** Invite: runs [onInvite], copies the link and confirms it, as in portrait. */
internal class ReferAFriendLandScapeInviteAction(
    private val onInvite: () -> Unit,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val referralLink: String?
) : () -> Unit {
    /**
     * If the clipboard service is missing or of another type, as? yields null and the copy is
     * skipped, but the snackbar still shows. A null link becomes a null label and text in the
     * clip, and an empty snackbar message. showSnackbar suspends until it is dismissed, so it is
     * launched instead of awaited.
     */
    override fun invoke() {
        onInvite()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText(referralLink, referralLink))
        scope.launch { snackbarHostState.showSnackbar(referralLink.orEmpty()) }
    }
}

/** Label of a landscape button. */
internal fun ReferAFriendLandScapeButtonText(@StringRes textRes: Int): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(textRes),
        style = referAFriendType.button,
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.auth_margin))
    )
}

/**
 * The fixed 0 and {} fill positions of the landscape builder, and the returned lambda is invoked
 * at once.
 */
@Composable
internal fun ConstraintLayoutScope.ReferAFriendLandScapeLayout(
    referralLink: String?,
    onCopy: () -> Unit,
    onShare: () -> Unit,
    context: Context,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
) = ReferAFriendLandScapeContent(this, 0, {}, referralLink, onShare, context, onCopy, scope, snackbarHostState)()

/**
 * The portrait builder takes the same values in a different order, so positions must be matched
 * separately when editing either call.
 */
@Composable
internal fun ConstraintLayoutScope.ReferAFriendPortraitLayout(
    referralLink: String?,
    onCopy: () -> Unit,
    onShare: () -> Unit,
    context: Context,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
) = ReferAFriendPortraitConstraintContent(this, {}, referralLink, onShare, onCopy, scope, snackbarHostState, context)()
