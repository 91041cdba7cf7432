/*
 * Maps address-bar state to what the bar shows. formatText turns a raw URL into display text with
 * the host in bold. The composable getters pick colours and tints from the current ASBTheme. The
 * attach functions turn state ordinals into drawable ids. Security and download states arrive as
 * nullable Int ordinals and are compared against enum ordinals, so the order of those enum
 * constants decides which icon or colour a given number maps to.
 */
package com.torbelix.android.composables.commons.addressbar

import android.text.SpannableString
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.torbelix.android.components.AppBarTheme
import com.torbelix.android.components.addressbar.SecurityIndicatorState
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.TentaImageUtils
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.vault.videodownloader.VideoDownloaderState

object AddressBarUtils {

    const val ADDRESS_BAR_LOADING_SOURCE = "addressbar change"

    fun formatText(text: String?): AnnotatedString {
        // Drop any spans, keeping only the plain text
        val sanitizedText = SpannableString.valueOf(text.orEmpty()).toString()
        val url = TentaUtils.parseUrl(sanitizedText) ?: return AnnotatedString("")
        val protocol = if (url.protocol != null) "${url.protocol}://" else null
        // The prefix is stripped only when the text really begins with it, ignoring case, so input
        // typed without a scheme is kept whole.
        val trimmedText = if (protocol != null && sanitizedText.startsWith(protocol, ignoreCase = true)) {
            sanitizedText.substring(protocol.length)
        } else sanitizedText
        return buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(trimmedText.substring(0, url.host.length))
            }
            if ("/" != url.file) append(trimmedText.substring(url.host.length))
        }
    }

    @Composable
    fun getCustomTextSelectionColors() = TextSelectionColors(
        ASBTheme.colors.accent,
        ASBTheme.colors.accent.copy(alpha = 0.4f)
    )

    @Composable
    fun getAddressBarBgColor(integer: Long, isEditable: Boolean): Color {
        val baseColor = ASBTheme.colors.onSurfaceLight.toArgb()
        val newColor = AppBarTheme.isLight(
            baseColor
        ).let { isLight: Boolean ->
            if (isLight) -0.07f else 0.1f
        }
        val updatedColor = TentaImageUtils.adjustColorLuminosity(baseColor, newColor)
        return if (isEditable && integer == 1L) ASBTheme.colors.surface else Color(updatedColor)
    }

    @Composable
    fun getSecurityIndicatorBgColor(isDarkOrSP: Boolean, securityIndicatorId: Int?): ColorFilter =
        ColorFilter.tint(
            when {
                isDarkOrSP -> ASBTheme.colors.onSurface
                securityIndicatorId != null && securityIndicatorId == SecurityIndicatorState.SECURE.ordinal -> ASBTheme.colors.accent
                securityIndicatorId != null && securityIndicatorId == SecurityIndicatorState.INSECURE.ordinal -> ASBTheme.colors.critical
                else -> ASBTheme.colors.onSurfaceSecondary
            }
        )

    @Composable
    fun getDownloadIndicatorBgColor(isDarkOrSP: Boolean): ColorFilter =
        ColorFilter.tint(if (isDarkOrSP) ASBTheme.colors.onSurface else ASBTheme.colors.accent)

    /**
     * Only SECURE and INSECURE get real icons; null, UNKNOWN and any unmatched ordinal fall back
     * to ic_none.
     */
    fun attachSecurityIndicatorRes(integer: Int?): Int = when {
        integer != null && integer == SecurityIndicatorState.UNKNOWN.ordinal -> R.drawable.ic_none
        integer == SecurityIndicatorState.SECURE.ordinal -> R.drawable.ic_addressbar_ssl_lock
        integer == SecurityIndicatorState.INSECURE.ordinal -> R.drawable.ic_addressbar_alert_square
        else -> R.drawable.ic_none
    }

    /**
     * A null result means no download icon is drawn, which is what NOT_AVAILABLE, null and any
     * unmatched ordinal produce.
     */
    fun attachDownloadIndicatorRes(integer: Int?): Int? = when {
        integer != null && integer == VideoDownloaderState.AVAILABLE.ordinal -> R.drawable.ic_addressbar_file_download
        integer != null && integer == VideoDownloaderState.LOADING.ordinal -> R.drawable.ic_file_download_spinner
        integer == VideoDownloaderState.NOT_AVAILABLE.ordinal -> null
        else -> null
    }
}
