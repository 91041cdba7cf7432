/*
 * Holds ready-made composable lambdas as fields of a single object, so each lambda is created once
 * when the object is initialized. It provides a mute checkbox with an AnimatedVisibilityScope
 * receiver, a close icon tinted with the theme's onBackground color, a duplicate of each of these,
 * and a fully configured censored-content CmPage.
 */
@file:Suppress("ktlint:standard:property-naming")

package com.torbelix.android.composables.cm

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

object ComposableSingletonsCmPageDefault {
    @JvmField
    val muteCheckbox: @Composable (AnimatedVisibilityScope.() -> Unit) = { CheckboxMute() }

    /**
     * The icon's content description comes from a string resource, and its tint is read from
     * ASBTheme.colors when the lambda runs.
     */
    @JvmField
    val closeIcon: @Composable (() -> Unit) =
        {
            Icon(
                painter = painterResource(AppResources.drawable.ic_close),
                contentDescription = stringResource(AppResources.string.acc_close),
                tint = ASBTheme.colors.onBackground,
            )
        }

    /**
     * Same body as muteCheckbox, but a separate instance, so the two are not equal by reference.
     */
    @JvmField
    val muteCheckboxCopy: @Composable (AnimatedVisibilityScope.() -> Unit) = { CheckboxMute() }

    /**
     * Duplicates closeIcon as a separate lambda object, matching how muteCheckboxCopy duplicates
     * muteCheckbox.
     */
    @JvmField
    val closeIconCopy: @Composable (() -> Unit) =
        {
            Icon(
                painter = painterResource(AppResources.drawable.ic_close),
                contentDescription = stringResource(AppResources.string.acc_close),
                tint = ASBTheme.colors.onBackground,
            )
        }

    /**
     * Passes isButtonVisible false, isCloseVisible true, null spannedText, linkResId and
     * titleColor, and empty lambdas for all four callbacks, so no handler here reacts to input.
     */
    @JvmField
    val censoredPage: @Composable (() -> Unit) =
        {
            CmPage(
                title = stringResource(AppResources.string.context_censored_title),
                image = painterResource(AppResources.drawable.cm_perm_storage),
                body = stringResource(AppResources.string.context_censored_subtitle),
                buttonText = stringResource(AppResources.string.context_censored_descr),
                spannedText = null,
                linkResId = null,
                fallbackText = stringResource(AppResources.string.context_vpn_keep_location),
                linkText = stringResource(AppResources.string.context_wifi_alert_vpn_on),
                isButtonVisible = false,
                isCloseVisible = true,
                titleColor = null,
                onNegativeBnt = {},
                onPositiveBnt = {},
                onClose = {},
                onLinkPressed = {},
            )
        }
}
