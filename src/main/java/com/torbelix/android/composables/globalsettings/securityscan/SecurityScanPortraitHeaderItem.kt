package com.torbelix.android.composables.globalsettings.securityscan

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torbelix.android.securityscanner.model.SecurityScan
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Header item composable for portrait-oriented layout of the security scan screen.
 *
 * Displays the security scan header with the last scan, IP address, location and ISP labels.
 *
 * @param scan Current scan result data for the header.
 * @param context Android context for string resolution.
 * @param scanStatus Status passed on to the header.
 * @param headerTitle Title text for the header card.
 * @param backgroundColor Header background color.
 * @param isPro Whether the user has PRO premium status.
 * @param isEnabled Passed on to the header.
 * @param onRescan Passed on to the header.
 * @param onDetails Passed on to the header.
 */
@Composable
internal fun LazyItemScope.SecurityScanPortraitHeaderItem(
    scan: SecurityScan?,
    context: Context,
    scanStatus: Int,
    headerTitle: String,
    backgroundColor: Color,
    isPro: Boolean,
    isEnabled: Boolean,
    onRescan: () -> Unit,
    onDetails: () -> Unit,
) {
    // Compute label values in composable scope
    val lastScanText = SecurityScanUtils.getLastScanLabel(scan, context)
    // Each label is derived from the same scan, which may be null, on every recomposition.
    val ipAddressText = SecurityScanUtils.getIpAddressLabel(scan, context)
    val locationText = SecurityScanUtils.getLocationLabel(scan, context)
    val ispText = SecurityScanUtils.getIspLabel(scan, context)

    // This is false when the scan or its header is null, so with no scan at all the chart is
    // visible.
    val isAnalysing = scan?.header?.isAnalysing == true

    // The card colour comes from the theme background, not from the backgroundColor parameter,
    // which is passed separately.
    val backgroundComposeColor = ASBTheme.colors.background

    // Render header card
    SecurityScanHeader(
        scanStatus = scanStatus,
        lastScanText = lastScanText,
        ipAddressText = ipAddressText,
        locationText = locationText,
        ispText = ispText,
        headerTitle = headerTitle,
        backgroundColor = backgroundColor,
        isPro = isPro,
        isEnabled = isEnabled,
        chartVisible = isAnalysing.not(),
        requirePermission = false,
        cardBackgroundColor = backgroundComposeColor,
        onRescan = onRescan,
        onDetails = onDetails
    )
}
