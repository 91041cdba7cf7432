/*
 * Turns the optional scan into display labels and passes them to SecurityScanHeader, together with
 * the status title, colour, flags and callbacks from the constructor. The header always spans the
 * full width and uses the theme background.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torbelix.android.securityscanner.model.SecurityScan
import com.torbelix.android.ui.theme.ASBTheme

/** Landscape security scan: header item with the scan summary labels. */
internal class SecurityScanLandscapeHeaderItem(
  private val headerRes: Int,
  private val scan: SecurityScan?,
  private val context: Context,
  private val title: String,
  private val color: Color,
  private val showDetails: Boolean,
  private val compact: Boolean,
  private val onRescan: () -> Unit,
  private val onDetails: () -> Unit,
) {
  @Composable
  fun LazyItemScope.Content() {
    // Every label comes from the same scan, which may be null. In that case SecurityScanUtils
    // receives null because no scan exists yet.
    val lastScan = SecurityScanUtils.getLastScanLabel(scan, context)
    val ip = SecurityScanUtils.getIpAddressLabel(scan, context)
    val location = SecurityScanUtils.getLocationLabel(scan, context)
    val isp = SecurityScanUtils.getIspLabel(scan, context)
    // This is true only when both scan and header exist and isAnalysing() returns false. A missing
    // scan or header yields null, which is not equal to false, so details stay off.
    val finished = scan?.header?.isAnalysing() == false
    SecurityScanHeader(
      headerRes = headerRes,
      lastScanLabel = lastScan,
      ipAddress = ip,
      location = location,
      isp = isp,
      statusTitle = title,
      statusColor = color,
      hasIssues = showDetails,
      requiredApp = compact,
      details = finished,
      fullWidth = true,
      containerColor = ASBTheme.colors.background,
      onRescan = onRescan,
      onDetails = onDetails,
    )
  }
}
