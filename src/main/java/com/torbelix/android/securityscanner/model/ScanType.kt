/*
 * Describes each check of the security scan and turns a result into text for the screen. Every
 * constant carries an icon, a Pro flag and string resources. getTitle, getBody and getAction
 * choose between the issue and passed strings by the ScanResult. forName maps a stored name back
 * to a constant, logging and returning null when no constant has that name, so renaming a constant
 * orphans rows stored under the old name.
 */
package com.torbelix.android.securityscanner.model

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torbelix.android.ui.R
import com.torbelix.android.utils.Logger

/**
 * One check of the security scan. The declaration order is the order the results are listed in
 * (SecurityScanEntity.COMPARATOR); stored by name (see ScanTypeConverter).
 */
enum class ScanType(
    @DrawableRes val iconRes: Int,
    /** The feature that fixes an issue of this type needs Pro. */
    val pro: Boolean,
    @StringRes private val titleIssue: Int,
    @StringRes private val titlePassed: Int,
    @StringRes private val bodyIssue: Int,
    @StringRes private val bodyPassed: Int,
    @StringRes private val action: Int,
) {
    /**
     * Each constant passes the icon, the Pro flag, then the title issue, title passed, body issue,
     * body passed and action strings in that order; only DW_VPN sets pro to true.
     */
    DW_VPN(R.drawable.ic_scan_dw_vpn, true, R.string.ssp_dw_vpn_title_issue, R.string.ssp_dw_vpn_title_passed,
        R.string.ssp_dw_vpn_body_issue, R.string.ssp_dw_vpn_body_passed, R.string.ssp_dw_vpn_action),
    WEB_SHIELD(R.drawable.ic_scan_webshield, false, R.string.ssp_web_shield_title_issue, R.string.ssp_web_shield_title_passed,
        R.string.ssp_web_shield_body_issue, R.string.ssp_web_shield_body_passed, R.string.ssp_web_shield_action),
    ADBLOCK(R.drawable.ic_scan_adblock, false, R.string.ssp_adblock_title_issue, R.string.ssp_adblock_title_passed,
        R.string.ssp_adblock_body_issue, R.string.ssp_adblock_body_passed, R.string.ssp_adblock_action),
    PRIVATE_BROWSING(R.drawable.ic_scan_censorship, false, R.string.ssp_private_browsing_title_issue, R.string.ssp_private_browsing_title_passed,
        R.string.ssp_private_browsing_body_issue, R.string.ssp_private_browsing_body_passed, R.string.ssp_private_browsing_action),
    ENCRYPTED_STORAGE(R.drawable.ic_scan_vault, false, R.string.ssp_encrypted_storage_title_issue, R.string.ssp_encrypted_storage_title_passed,
        R.string.ssp_encrypted_storage_body_issue, R.string.ssp_encrypted_storage_body_passed, R.string.ssp_encrypted_storage_action),
    PIN_PROTECTION(R.drawable.ic_scan_pin, false, R.string.ssp_pin_protection_title_issue, R.string.ssp_pin_protection_title_passed,
        R.string.ssp_pin_protection_body_issue, R.string.ssp_pin_protection_body_passed, R.string.ssp_pin_protection_action),
    ANTIVIRUS(R.drawable.ic_scan_antivirus, false, R.string.ssp_antivirus_title_issue, R.string.ssp_antivirus_title_passed,
        R.string.ssp_antivirus_body_issue, R.string.ssp_antivirus_body_passed, R.string.ssp_antivirus_action),
    SECURE_DNS(R.drawable.ic_scan_dns, false, R.string.ssp_secure_dns_title_issue, R.string.ssp_secure_dns_title_passed,
        R.string.ssp_secure_dns_body_issue, R.string.ssp_secure_dns_body_passed, R.string.ssp_secure_dns_action),
    /**
     * Declared last, so it is listed after every other check.
     */
    AVAST_VPN(R.drawable.ic_scan_vpn, false, R.string.ssp_avast_vpn_title_issue, R.string.ssp_avast_vpn_title_passed,
        R.string.ssp_avast_vpn_body_issue, R.string.ssp_avast_vpn_body_passed, R.string.ssp_avast_vpn_action);

    /** [count] fills a %d in the title (the antivirus issue title counts infected files). */
    fun getTitle(context: Context, result: ScanResult, count: Int = 0): String =
        context.getString(if (result == ScanResult.ISSUE) titleIssue else titlePassed, count)

    /**
     * ISSUE picks the issue body; PASSED and IGNORED both get the passed body, as getTitle does
     * with its title.
     */
    fun getBody(context: Context, result: ScanResult): String =
        context.getString(if (result == ScanResult.ISSUE) bodyIssue else bodyPassed)

    /** The label of the button that opens the feature fixing this check. */
    @Suppress("UNUSED_PARAMETER")
    fun getAction(context: Context, result: ScanResult): String = context.getString(action)

    companion object {
        /** Null for a name that no longer matches a constant. */
        @JvmStatic
        fun forName(name: String): ScanType? = try {
            // valueOf matches the exact constant name, case included, and throws
            // IllegalArgumentException for anything else; for example "ADBLOCK" gives ADBLOCK,
            // while "adblock" falls to the catch.
            valueOf(name)
        } catch (e: IllegalArgumentException) {
            Logger.e(ScanTypeForNameMessage(e))
            // The log entry is written before null is returned, so each unknown name is logged
            // once per lookup.
            null
        }
    }
}
