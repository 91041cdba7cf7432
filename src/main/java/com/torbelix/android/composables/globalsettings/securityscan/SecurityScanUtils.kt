/*
 * Turns a possibly null SecurityScan into the values a security-scan screen displays: text labels
 * for IP, ISP, location and time since the last scan, a failure flag, a color/label/percent
 * progress triple, and the scan entries split by result. Each function reads flags from
 * scan.header, and isAnalysing takes priority over any stored data. The object keeps no state, so
 * the functions can be called in any order. getScanProgress reads ASBTheme colors, so it can only
 * be called during composition.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.model.ScanResult
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.securityscanner.model.SecurityScan
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

import java.util.Date

import org.apache.commons.lang3.StringUtils

object SecurityScanUtils {

    /**
     * A null scan yields "—". While analysing, the analyse text replaces the stored address.
     * Otherwise a null ipAddress becomes "—", but an empty string passes through unchanged.
     */
    fun getIpAddressLabel(scan: SecurityScan?, context: Context): String {
        var result: String = "—"
        if (scan != null) {
            if (scan.header.isAnalysing) {
                result = context.getString(AppResources.string.ssp_analyze)
            } else {
                result = StringUtils.defaultString(scan.header.ipAddress, "—")
            }
        }
        return result
    }

    /**
     * Counts as failed only once analysis has finished with an invalid IP scan, so a null or
     * still-running scan is never reported as failed.
     */
    fun getIsScanFailed(scan: SecurityScan?): Boolean {
        return scan != null && !scan.header.isAnalysing && !scan.header.isIpScanValid
    }

    /**
     * Uses the same fallback order as getIpAddressLabel, applied to the ISP field.
     */
    fun getIspLabel(scan: SecurityScan?, context: Context): String {
        var result: String = "—"
        if (scan != null) {
            if (scan.header.isAnalysing) {
                result = context.getString(AppResources.string.ssp_analyze)
            } else {
                result = StringUtils.defaultString(scan.header.isp, "—")
            }
        }
        return result
    }

    // Elapsed time since the last scan: moments (< 2 min), minutes (< 1 h), hours (< 1 day), else days
    fun getLastScanLabel(scan: SecurityScan?, context: Context): String {
        val scanTime = scan?.header?.scanTime
        // A missing or non-positive scanTime gives an empty label rather than a placeholder. A
        // scanTime in the future makes difference negative, which lands in the moment-ago branch.
        if (scanTime != null && scanTime.time > 0L) {
            val difference = Date().time - scanTime.time
            return if (difference < 120000L) {
                context.getString(
                    AppResources.string.ssp_last_scan,
                    context.getString(AppResources.string.ssp_moment_ago)
                )
            } else if (difference < 3600000L) {
                context.getString(
                    AppResources.string.ssp_last_scan,
                    context.getString(
                        AppResources.string.ssp_minutes_ago,
                        (difference / 60000).toInt()
                    )
                )
            } else if (difference < 86400000L) {
                // Integer division truncates, so 5,400,000 ms (90 minutes) gives 1 hour, and that
                // same count picks the plural form.
                context.getString(
                    AppResources.string.ssp_last_scan,
                    context.resources.getQuantityString(
                        AppResources.plurals.ssp_hours_ago,
                        (difference / 3600000).toInt(),
                        (difference / 3600000).toInt()
                    )
                )
            } else {
                context.getString(
                    AppResources.string.ssp_last_scan,
                    context.resources.getQuantityString(
                        AppResources.plurals.ssp_days_ago,
                        (difference / 86400000).toInt(),
                        (difference / 86400000).toInt()
                    )
                )
            }
        }
        return ""
    }

    fun getLocationLabel(scan: SecurityScan?, context: Context): String {
        var result: String = "—"
        if (scan != null) {
            if (scan.header.isAnalysing) {
                result = context.getString(AppResources.string.ssp_analyze)
            } else if (!StringUtils.isAllBlank(scan.header.city, scan.header.country)) {
                result = context.getString(
                    AppResources.string.vpn_location_template_city_country,
                    StringUtils.defaultString(scan.header.city, "—"),
                    StringUtils.defaultString(scan.header.country, "—")
                )
            }
        }
        return result
    }

    /**
     * The returned color and label depend on which state the scan is in, checked in this order: no
     * scan, analysing (with the wording chosen by filesOnly), valid finish, then failure.
     */
    @Composable
    fun getScanProgress(
        context: Context,
        scan: SecurityScan?,
        filesOnly: Boolean
    ): Triple<Color, String, Int> {
        val textColor: Color
        val textLabel: String
        val percent: Int
        if (scan == null) {
            textColor = ASBTheme.colors.onBackground
            textLabel = context.getString(AppResources.string.ssp_online_threats)
        } else if (scan.header.isAnalysing) {
            if (filesOnly) {
                textColor = ASBTheme.colors.accent
                textLabel = context.getString(AppResources.string.ssp_scan_md_files)
            } else {
                textColor = ASBTheme.colors.accent
                textLabel = context.getString(AppResources.string.ssp_scan_security_leaks)
            }
        } else if (scan.header.isIpScanValid) {
            textColor = ASBTheme.colors.accent
            textLabel = context.getString(AppResources.string.ssp_scan_complete)
        } else {
            textColor = ASBTheme.colors.critical
            textLabel = context.getString(AppResources.string.ssp_scan_fail)
        }

        // While analysing or in files-only mode, the percent is the share of ScanType values
        // already present in scans. For example, 3 entries with 4 types gives 300 / 4 = 75. In
        // every other case it reports 100.
        percent = if (scan != null && (scan.header.isAnalysing || filesOnly)) {
            scan.scans.size * 100 / ScanType.values().size
        } else {
            100
        }

        return Triple(textColor, textLabel, percent)
    }

    fun getScanResults(scan: SecurityScan?): Pair<List<SecurityScanEntity>, List<SecurityScanEntity>> {
        val listPassed = mutableListOf<SecurityScanEntity>()
        val listFailed = mutableListOf<SecurityScanEntity>()

        // Entries whose result is neither PASSED nor ISSUE are dropped from both lists.
        scan?.scans?.forEach {
            when (it.scanResult) {
                ScanResult.PASSED -> {
                    listPassed.add(it)
                }
                ScanResult.ISSUE -> {
                    listFailed.add(it)
                }
                else -> {}
            }
        }

        // The failed list comes first and the passed list second, so callers must read first as
        // the issues.
        return Pair(listFailed, listPassed)
    }

}
