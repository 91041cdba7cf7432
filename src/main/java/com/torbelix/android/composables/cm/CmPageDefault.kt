@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.cm

import android.text.SpannableStringBuilder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.cmPageType

/**
 * Context message default page
 * @param title the action associated page title
 * @param icon the action associated page icon
 * @param subtitle the page subtitle
 * @param hint the button's hint
 * @param spannableText the spannable page description
 * @param badgeCount the all blocks number
 * @param caption the blocks textual description
 * @param description the phishing threat domain
 * @param enabled is the positive button enabled
 * @param visible is the negative button visible
 * @param tint icon and buttons rim / background tint
 * @param onNegativeBnt action to be performed on secondary button clicked
 * @param onPositiveBnt action to be performed on primary green button
 * @param onClose action to be performed on close
 * @param onLinkPressed action to be performed when link is pressed
 */
@Composable
fun CmPageDefault(
    title: String?,
    icon: Painter?,
    subtitle: String?,
    hint: String?,
    spannableText: SpannableStringBuilder?,
    badgeCount: Int?,
    caption: String?,
    description: String?,
    enabled: Boolean?,
    visible: Boolean?,
    tint: Color?,
    onNegativeBnt: () -> Unit,
    onPositiveBnt: () -> Unit,
    onClose: () -> Unit,
    onLinkPressed: ((url: String) -> Unit),
) {
    val configuration = LocalConfiguration.current
    // The orientation is read on every recomposition, so a rotation swaps the layout. The two
    // branches are different call sites, so state remembered inside one is dropped when the other
    // takes over.
    val isLandscape = checkLandscapeOrientation(configuration)
    if (isLandscape) {
        CmPageDefaultLandscape(
            title = title,
            subtitle = subtitle,
            hint = hint,
            icon = icon,
            badgeCount = badgeCount,
            caption = caption,
            description = description,
            spannableText = spannableText,
            enabled = enabled,
            visible = visible,
            tint = tint,
            onNegativeBnt = onNegativeBnt,
            onPositiveBnt = onPositiveBnt,
            onClose = onClose,
            onLinkPressed = onLinkPressed,
        )
    } else {
        // The portrait layout takes the same values under other parameter names: icon goes to
        // painter, badgeCount to iconResId, caption to tag, description to label, spannableText to
        // message and tint to color.
        CmPageDefaultPortrait(
            title = title,
            subtitle = subtitle,
            hint = hint,
            painter = icon,
            iconResId = badgeCount,
            tag = caption,
            label = description,
            message = spannableText,
            enabled = enabled,
            visible = visible,
            color = tint,
            onNegativeBnt = onNegativeBnt,
            onPositiveBnt = onPositiveBnt,
            onClose = onClose,
            onLinkPressed = onLinkPressed,
        )
    }
}

/**
 * Context message default page
 * @param modifier the [Modifier] to be applied to this layout node
 * @param title the action associated page title
 * @param icon the action associated page icon
 * @param subtitle the page subtitle
 * @param hint the button's hint
 * @param spannableText the spannable page description
 * @param badgeCount the all blocks number
 * @param caption the blocks textual description
 * @param description the phishing threat domain
 * @param enabled is the positive button enabled
 * @param visible is the negative button visible
 * @param tint icon and buttons rim / background tint
 * @param onNegativeBnt action to be performed on secondary button clicked
 * @param onPositiveBnt action to be performed on primary green button
 * @param onClose action to be performed on close
 * @param onLinkPressed action to be performed when link is pressed
 */
@Composable
fun CmPageDefaultLandscape(
    modifier: Modifier = Modifier,
    title: String?,
    icon: Painter?,
    subtitle: String?,
    hint: String?,
    spannableText: SpannableStringBuilder?,
    badgeCount: Int?,
    caption: String?,
    description: String?,
    enabled: Boolean?,
    visible: Boolean?,
    tint: Color?,
    onNegativeBnt: () -> Unit,
    onPositiveBnt: () -> Unit,
    onClose: () -> Unit,
    onLinkPressed: ((url: String) -> Unit),
) {
    // The ripple theme is provided above the ConstraintLayout so that every clickable in the
    // content uses the green ripple.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        // The caller's modifier is applied first, so any padding it adds sits outside the
        // background. Because fillMaxSize comes after background, the background is drawn over the
        // full filled size.
        ConstraintLayout(
            modifier = modifier
                .background(color = ASBTheme.colors.background)
                .fillMaxSize()
        ) {
            // The ConstraintLayout scope is passed on so the content can create its references and
            // constrain them inside this same layout.
            // LandscapeLayoutContent shows its hint as the fallback text, caption as the link and
            // description as the button text.
            LandscapeLayoutContent(
                scope = this,
                onScopeChanged = {},
                visible = visible,
                title = title,
                tint = tint,
                icon = icon,
                subtitle = subtitle,
                badgeCount = badgeCount,
                onSelect = onLinkPressed,
                spannableText = spannableText,
                hint = caption,
                caption = description,
                description = hint,
                enabled = enabled,
                onNavigate = onPositiveBnt,
                onRetry = onNegativeBnt,
                onDismiss = onClose,
            )()
        }
    }
}

/**
 * Context message default page
 * @param modifier the [Modifier] to be applied to this layout node
 * @param title the action associated page title
 * @param painter the action associated page icon
 * @param subtitle the page subtitle
 * @param hint the button's hint
 * @param message the spannable page description
 * @param iconResId the all blocks number
 * @param tag the blocks textual description
 * @param label the phishing threat domain
 * @param enabled is the positive button enabled
 * @param visible is the negative button visible
 * @param color icon and buttons rim / background tint
 * @param onNegativeBnt action to be performed on secondary button clicked
 * @param onPositiveBnt action to be performed on primary green button
 * @param onClose action to be performed on close
 * @param onLinkPressed action to be performed when link is pressed
 */
@Composable
fun CmPageDefaultPortrait(
    modifier: Modifier = Modifier,
    title: String?,
    painter: Painter?,
    subtitle: String?,
    hint: String?,
    message: SpannableStringBuilder?,
    iconResId: Int?,
    tag: String?,
    label: String?,
    enabled: Boolean?,
    visible: Boolean?,
    color: Color?,
    onNegativeBnt: () -> Unit,
    onPositiveBnt: () -> Unit,
    onClose: () -> Unit,
    onLinkPressed: ((url: String) -> Unit),
) {
    // The portrait layout uses the same ripple setup as the landscape one.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        ConstraintLayout(
            modifier = modifier
                .background(color = ASBTheme.colors.background)
                .fillMaxSize()
        ) {
            // This passes the same ConstraintLayout scope as the landscape variant, with the
            // portrait parameter names.
            // CmPageDefaultContent shows contentDescription as the body, subtitle as the fallback
            // text, label as the button text and tag as the link.
            CmPageDefaultContent(
                scope = this,
                onLayoutChanged = {},
                visible = visible,
                title = title,
                color = color,
                painter = painter,
                contentDescription = subtitle,
                iconResId = iconResId,
                onSelect = onLinkPressed,
                message = message,
                subtitle = tag,
                label = hint,
                onConfirm = onPositiveBnt,
                enabled = enabled,
                tag = label,
                onAction = onNegativeBnt,
                onClose = onClose,
            )()
        }
    }
}

/**
 * Checkbox with the "do not ask" caption; the checked state is kept locally.
 */
@Composable
fun CheckboxMute(modifier: Modifier = Modifier) {
    // The checked state starts false and lives only here. It is not passed to any caller, and it
    // resets whenever this composable leaves the composition.
    var checked by remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = { checked = it },
        )
        // The caption is a separate Text, so tapping it does not toggle the checkbox. Only the
        // Checkbox itself reacts to taps.
        Text(
            text = stringResource(AppResources.string.context_phishing_no_ask),
            color = ASBTheme.colors.onSurfaceSecondary,
            style = cmPageType.body1,
        )
    }
}

@Composable
@Preview
fun CmPageDefaultPreview() {
    // The Surface fills the width and uses the page background colour, so the preview matches what
    // the pages draw.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = ASBTheme.colors.background,
    ) {
    }
}
