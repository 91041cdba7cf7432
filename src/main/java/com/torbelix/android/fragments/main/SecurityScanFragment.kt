/*
 * Hosts the security scan Compose screen in a fragment and turns taps on scan items into
 * navigation to the matching feature screen, recording a CTA for each. Opening a feature stores
 * its scan type in navigatedScanType, which is also kept across state saving. When the view is
 * created again on return, onViewCreated re-checks that feature's state, overrides its scan result
 * and then clears the marker. The secure DNS item instead uses a navigation-for-result round trip
 * that onNavigationResult resolves. The zone comes from the fragment arguments in onCreate, and
 * temporary decrypted files are deleted on every stop.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.globalsettings.securityscan.SecurityScanScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.feature.UpgradeManager
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.foreground.SecurityScanViewModel
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.model.ScanResult
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.log
import com.torbelix.android.utils.logD
import com.torbelix.android.utils.logE
import com.torbelix.android.utils.logV
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
class SecurityScanFragment : Hilt_SecurityScanFragment() {
    override fun getScreen() = TrackedScreen.SecurityScanner

    override fun getLayoutResource() = CoreResources.layout.fr_securityscan

    /**
     * Resolved lazily, so getMainContentViewModel is not called until navigateToIpTest first reads
     * it.
     */
    @get:JvmName("mainContentViewModel") private val mainContentViewModel: MainContentViewModel by lazy { getMainContentViewModel() }
    /**
     * Activity-scoped, so scan results outlive this fragment's view while a feature screen is
     * shown, and overrides made here reach the same instance the Compose screen uses through the
     * owner provided in createView.
     */
    private val securityScanViewModel: SecurityScanViewModel by activityViewModels()
    override fun getCurrentDestinationId() = CoreResources.id.nav_securityscan

    /**
     * Assigned in onCreate from the navigation arguments; every branch that reads zone.id relies
     * on onCreate having run first, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var zone: ZoneModel

    /**
     * Scan type of the feature last opened from this screen. It is read and cleared in
     * onViewCreated and saved by its enum name under "security.scan.navigated.to.st".
     */
    private var navigatedScanType: ScanType? = null

    /**
     * dnsId matters only for SECURE_DNS. Every other type navigates and then calls trackCTA with
     * its own screen and button label.
     */
    private fun navigateToFeature(item: SecurityScanEntity, dnsId: Long?) {
        log { "item clicked: $item" }

        // Tracking
        val wasIssueScanResult = item.scanResult == ScanResult.ISSUE
        // Set before the when, so it stays set even if the SECURE_DNS branch returns early on a
        // null dnsId; onViewCreated has no branch for SECURE_DNS, so that marker is simply cleared
        // there.
        navigatedScanType = item.scanType
        when (item.scanType) {
            ScanType.DW_VPN -> {
                // Upsell is shown only when upgrades are available and the client is not pro;
                // otherwise the device-wide screen opens. The CTA is tracked in both cases.
                if (UpgradeManager.available && !clientVM.client.isPro()) {
                    navigate(
                        SecurityScanFragmentDirections.actionGlobalToUpsell(
                            4100,
                        ),
                    )
                } else {
                    navigate(
                        SecurityScanFragmentDirections.actionGlobalToDeviceWide(),
                    )
                }

                securityScanViewModel.trackCTA(
                    wasIssueScanResult,
                    TrackedScreen.ICDWVPN,
                    "btn-turn-on-device-wide-VPN",
                )
            }
            ScanType.WEB_SHIELD -> {
                navigate(
                    SecurityScanFragmentDirections.actionGlobalToSettings(zone.id),
                )
                securityScanViewModel.trackCTA(
                    wasIssueScanResult,
                    TrackedScreen.ICWebShield,
                    "btn-turn-on-web-shield",
                )
            }
            ScanType.ADBLOCK -> {
                navigate(
                    SecurityScanFragmentDirections.actionGlobalToAdblock(zone.id),
                )
                securityScanViewModel.trackCTA(
                    wasIssueScanResult,
                    TrackedScreen.ICAdBlock,
                    "btn-turn-on-adblock",
                )
            }
            ScanType.PRIVATE_BROWSING -> {
                navigate(
                    SecurityScanFragmentDirections.actionGlobalToBrowservpn(zone.id),
                )
                securityScanViewModel.trackCTA(
                    wasIssueScanResult,
                    TrackedScreen.ICPrivateBrowsing,
                    "btn-turn-on-browser-vpn",
                )
            }
            ScanType.ENCRYPTED_STORAGE -> {
                navigate(
                    SecurityScanFragmentDirections.actionGlobalToVault(),
                )
                securityScanViewModel.trackCTA(
                    wasIssueScanResult,
                    TrackedScreen.ICEncryptedStorage,
                    "btn-media-vault",
                )
            }
            ScanType.PIN_PROTECTION -> {
                // ISSUE maps to "SET"; every other result, including PASSED and IGNORED, maps to
                // "CHANGE". onViewCreated later sets ISSUE when pinManager.isDefault is true.
                val scenario =
                    if (item.scanResult == ScanResult.ISSUE) "SET" else "CHANGE"
                navigate(
                    SecurityScanFragmentDirections.actionGlobalToPin(
                        scenario,
                        null,
                        "scan-pin",
                    ),
                )

                securityScanViewModel.trackCTA(
                    wasIssueScanResult,
                    TrackedScreen.ICPinProtection,
                    "btn-setup-browser-lock",
                )
            }
            ScanType.ANTIVIRUS -> {
                navigate(
                    SecurityScanFragmentDirections.actionScanToInfectedFiles(),
                )
                securityScanViewModel.trackCTA(
                    wasIssueScanResult,
                    TrackedScreen.ICAntivirus,
                    "btn-antivirus",
                )
            }
            ScanType.SECURE_DNS -> {
                // The elvis return runs while the arguments are built, so a null dnsId leaves
                // without navigating or tracking. The request code must match the one checked in
                // onNavigationResult.
                startNavigationForResult(
                    SecurityScanFragmentDirections.actionGlobalToDnsselector(
                        dnsId = dnsId ?: return,
                        requestCode = "rc.security.scan.dns",
                    ),
                )
                securityScanViewModel.trackCTA(
                    wasIssueScanResult,
                    TrackedScreen.ICSecureDNS,
                    "btn-manage-dns",
                )
            }
            // Opens the same browser VPN destination with the same button label as
            // PRIVATE_BROWSING; only the tracked screen differs.
            ScanType.AVAST_VPN -> {
                navigate(
                    SecurityScanFragmentDirections.actionGlobalToBrowservpn(zone.id),
                )
                securityScanViewModel.trackCTA(
                    wasIssueScanResult,
                    TrackedScreen.ICAvastVPN,
                    "btn-turn-on-browser-vpn",
                )
            }
        }
    }

    /**
     * Hands the advanced test URL for this zone to the main content view model, then opens the
     * browser destination.
     */
    private fun navigateToIpTest() {
        analyticsManager.recordInteraction(
            screen,
            "advanced_test",
            "btn-launch-advanced-test",
        )
        mainContentViewModel.proposeContent(
            zone.id,
            requireContext().getString(AppResources.string.advanced_security_test_url),
        )
        navigate(
            SecurityScanFragmentDirections.actionGlobalToBrowser(),
        )
    }

    /**
     * Passes this screen's own id to the upsell destination, unlike the fixed value used for
     * DW_VPN.
     */
    private fun navigateToUpsell() {
        navigate(
            SecurityScanFragmentDirections.actionGlobalToUpsell(screen.id),
        )

        analyticsManager.recordInteraction(
            screen,
            "cta",
            "btn-upgrade-now",
        )
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        val view = super.createView(inflater, container)
        // The ComposeView comes from the layout inflated by super.createView; the three callbacks
        // are bound references to this fragment's methods.
        view.findViewById<ComposeView>(CoreResources.id.compose_view_security_scan).setContent {
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides compositionLocalOf<ViewModelStoreOwner> { requireActivity() }.current,
            ) {
                ASBTheme {
                    SecurityScanScreen(
                        navigateToUpsell = ::navigateToUpsell,
                        navigateToIpTest = ::navigateToIpTest,
                        navigateToFeature = ::navigateToFeature,
                    )
                }
            }
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so zoneId must
        // always be supplied.
        val args = SecurityScanFragmentArgs.fromBundle(requireArguments())
        zone = securityScanViewModel.getZoneModel(args.zoneId)

        // Restores the marker after recreation; ScanType.valueOf throws IllegalArgumentException
        // if the stored name matches no enum constant.
        if (savedInstanceState != null) {
            savedInstanceState.getString("security.scan.navigated.to.st")?.also {
                navigatedScanType = ScanType.valueOf(it)
            }
        }

        // Runs on every onCreate, including after recreation, and again after returning from the
        // antivirus screen.
        securityScanViewModel.gatherMvFilesToScan()
    }

    override fun onNavigationResult(
        requestCode: String,
        resultCode: Int,
        result: Bundle?,
    ): Boolean {
        logV { "onNavigationResult security scan" }
        return when (requestCode) {
            "rc.security.scan.dns" -> {
                // Only resultCode 0 with a non-null bundle changes the result. For example,
                // dnsIsTls true gives PASSED, while false or a missing key, since getBoolean
                // defaults to false, gives ISSUE.
                if (resultCode == 0 && result != null) {
                    val dnsIsTls = result.getBoolean("dnsIsTls")
                    securityScanViewModel.overrideScanResult(
                        ScanType.SECURE_DNS,
                        if (dnsIsTls) ScanResult.PASSED else ScanResult.ISSUE,
                    )
                }
                // The DNS request code counts as handled even when the result is ignored.
                true
            }
            else -> {
                // Any other request code goes to the base class handling.
                super.onNavigationResult(requestCode, resultCode, result)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Written only when a feature was opened and not yet re-checked; the absent key means
        // there is nothing to restore.
        navigatedScanType?.also {
            outState.putString("security.scan.navigated.to.st", it.name)
        }
    }

    override fun onStop() {
        super.onStop()

        // Runs on every stop, including when this screen is left for a feature screen, not only
        // when it is closed.
        securityScanViewModel.deleteTemporaryDecryptedFiles(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each return re-checks only the one feature that was opened. ENCRYPTED_STORAGE,
        // SECURE_DNS and AVAST_VPN fall into the empty else branch, and the SECURE_DNS result is
        // updated in onNavigationResult instead.
        navigatedScanType?.also { navigatedSt ->
            when (navigatedSt) {
                // When DW VPN is on, DW passes and private browsing is ignored. When it is off and
                // the last scan saw AVAST_VPN with a result other than IGNORED, all three results
                // are left unchanged. Otherwise DW becomes ISSUE, private browsing follows the
                // browser VPN state, and AVAST_VPN becomes IGNORED.
                ScanType.DW_VPN -> {
                    val context = context
                    // Without a context nothing is overridden, but the marker is still cleared
                    // below.
                    if (context == null) {
                        logE { "no context when recalculating DW status for $navigatedSt" }
                    } else if (securityScanViewModel.isDwVpnOn()) {
                        securityScanViewModel.overrideScanResult(
                            ScanType.DW_VPN,
                            ScanResult.PASSED,
                        )
                        securityScanViewModel.overrideScanResult(
                            ScanType.PRIVATE_BROWSING,
                            ScanResult.IGNORED,
                        )
                    } else {
                        // Any exception while reading the last scan counts as no foreign VPN,
                        // which leads to the reset branch.
                        val foreignVpnOn = try {
                            val avastVpn = securityScanViewModel
                                .securityScan
                                ?.get(ScanType.AVAST_VPN)
                            avastVpn != null && avastVpn.scanResult != ScanResult.IGNORED
                        } catch (e: Exception) {
                            logE { e }
                            false
                        }
                        if (foreignVpnOn) {
                            logD { "a foreigh VPN was ON during the last scan, so not changing the results of DW / Private Browsing (source: $navigatedSt)" }
                        } else {
                            securityScanViewModel.overrideScanResult(
                                ScanType.DW_VPN,
                                ScanResult.ISSUE,
                            )
                            securityScanViewModel.overrideScanResult(
                                ScanType.PRIVATE_BROWSING,
                                if (securityScanViewModel.isBrowserVpnOn()) {
                                    ScanResult.PASSED
                                } else {
                                    ScanResult.ISSUE
                                },
                            )
                            securityScanViewModel.overrideScanResult(
                                ScanType.AVAST_VPN,
                                ScanResult.IGNORED,
                            )
                        }
                    }
                }
                ScanType.WEB_SHIELD -> {
                    securityScanViewModel.overrideScanResult(
                        ScanType.WEB_SHIELD,
                        if (securityScanViewModel.isWebShieldOn()) ScanResult.PASSED else ScanResult.ISSUE,
                    )
                }
                ScanType.ADBLOCK -> {
                    securityScanViewModel.overrideScanResult(
                        ScanType.ADBLOCK,
                        if (securityScanViewModel.isAdBlockOn()) ScanResult.PASSED else ScanResult.ISSUE,
                    )
                }
                ScanType.PRIVATE_BROWSING -> {
                    securityScanViewModel.overrideScanResult(
                        ScanType.PRIVATE_BROWSING,
                        if (securityScanViewModel.isBrowserVpnOn()) ScanResult.PASSED else ScanResult.ISSUE,
                    )
                }
                ScanType.PIN_PROTECTION -> {
                    securityScanViewModel.overrideScanResult(
                        ScanType.PIN_PROTECTION,
                        if (pinManager.isDefault) ScanResult.ISSUE else ScanResult.PASSED,
                    )
                }
                ScanType.ANTIVIRUS -> {
                    val viewModel = securityScanViewModel
                    // For example, 3 infected and 3 deleted give PASSED and a count of 0, while 5
                    // infected and 2 deleted give ISSUE and a count of 3. A negative difference
                    // would also give ISSUE.
                    val infectedCount = viewModel.avInfectedFilesCount
                    val deletedCount = viewModel.avDeletedFilesCount
                    viewModel.overrideScanResult(
                        ScanType.ANTIVIRUS,
                        if (infectedCount == deletedCount) {
                            ScanResult.PASSED
                        } else {
                            ScanResult.ISSUE
                        },
                    )
                    viewModel.setInfectedMvFilesCount(
                        infectedCount - deletedCount,
                    )
                    // Gathers the files again so the list reflects deletions made on the infected
                    // files screen.
                    viewModel.gatherMvFilesToScan()
                }
                else -> {
                }
            }
            // Cleared so a later view recreation, such as after rotation, does not apply the same
            // re-check again.
            navigatedScanType = null
        }
    }

    companion object
}
