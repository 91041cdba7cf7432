/*
 * Renders the security scan settings screen by choosing between a landscape and a portrait layout
 * based on the current configuration's orientation. SecurityScanScreen reads the scan, the
 * scanning flag and the infected-files flow from the view model and collects the pro and DNS-id
 * flows lifecycle-aware. It then builds the callbacks and passes everything to one of the two
 * layout composables. Each layout derives the failed-scan image flag, the item lists and the
 * progress values through SecurityScanUtils. It shows them in a tagged LazyColumn inside a
 * collapsing app bar titled with the security scan string.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.foreground.SecurityScanViewModel
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.securityscanner.model.SecurityScan
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.flow.StateFlow

/**
 * Landscape layout: computes its display state from the scan on every recomposition, so it holds
 * no state of its own, and hands the values to SecurityScanLandscapeItems to fill the list.
 */
@ExperimentalMaterialApi
@Composable
fun SecurityScanLandscapeScreen(
    scan: SecurityScan?,
    isScanning: Boolean,
    avInfectedFilesStateFlow: StateFlow<Int>,
    isPro: Boolean,
    onStartScan: () -> Unit,
    onUpgrade: () -> Unit,
    onAdvancedTest: () -> Unit,
    onCard: (SecurityScanEntity) -> Unit,
    onIgnore: (SecurityScanEntity) -> Unit
) = LocalContext.current.let { ctx ->
    val showImage = SecurityScanUtils.getIsScanFailed(scan)
    // getScanResults returns a pair whose first element is the list of scan items and whose second
    // is the list of passed items; swapping the destructuring order would swap the lists passed
    // below.
    val (scanItems, passedScanItems) = SecurityScanUtils.getScanResults(scan)
    // Destructuring follows the order getScanProgress returns: color, title, then progress.
    // isScanning is passed so that the progress can reflect a scan in progress.
    val (progressColor, progressTitle, progress) = SecurityScanUtils.getScanProgress(
        ctx,
        scan,
        isScanning
    )
    CollapsingAppBarScreen(
        title = stringResource(id = R.string.settings_security_scan),
        content = {
            LazyColumn(
                modifier = Modifier
                    .background(ASBTheme.colors.background)
                    .testTag("main_column"),
                content = SecurityScanLandscapeItems(
                    progress = progress,
                    progressColor = progressColor.value,
                    ctx = ctx,
                    scan = scan,
                    progressTitle = progressTitle,
                    passedScanItems = passedScanItems,
                    scanItems = scanItems,
                    onUpgrade = onUpgrade,
                    onStartScan = onStartScan,
                    onAdvancedTest = onAdvancedTest,
                    onCard = onCard,
                    onIgnore = onIgnore,
                    avInfectedFilesStateFlow = avInfectedFilesStateFlow,
                    isPro = isPro,
                    showImage = showImage
                )
            )
        }
    )
}

/**
 * Portrait counterpart of the landscape screen, with the same inputs and derivations; only the
 * item builder, SecurityScanPortraitItems, differs.
 */
@ExperimentalMaterialApi
@Composable
fun SecurityScanPortraitScreen(
    scan: SecurityScan?,
    isScanning: Boolean,
    avInfectedFilesStateFlow: StateFlow<Int>,
    isPro: Boolean,
    onStartScan: () -> Unit,
    onUpgrade: () -> Unit,
    onAdvancedTest: () -> Unit,
    onCard: (SecurityScanEntity) -> Unit,
    onIgnore: (SecurityScanEntity) -> Unit
) = LocalContext.current.let { ctx ->
    val showImage = SecurityScanUtils.getIsScanFailed(scan)
    val (progressColor, progressTitle, progress) = SecurityScanUtils.getScanProgress(
        ctx,
        scan,
        isScanning
    )
    // Same (scanItems, passedScanItems) order as in the landscape layout.
    val (scanItems, passedScanItems) = SecurityScanUtils.getScanResults(scan)
    CollapsingAppBarScreen(
        title = stringResource(id = R.string.settings_security_scan),
        content = {
            LazyColumn(
                modifier = Modifier
                    .background(ASBTheme.colors.background)
                    .testTag("main_column"),
                content = SecurityScanPortraitItems(
                    scanItems = scanItems,
                    passedScanItems = passedScanItems,
                    scan = scan,
                    ctx = ctx,
                    progress = progress,
                    progressTitle = progressTitle,
                    progressColor = progressColor.value,
                    isPro = isPro,
                    showImage = showImage,
                    onStartScan = onStartScan,
                    onUpgrade = onUpgrade,
                    onAdvancedTest = onAdvancedTest,
                    avInfectedFilesStateFlow = avInfectedFilesStateFlow,
                    onCard = onCard,
                    onIgnore = onIgnore
                )
            )
        }
    )
}


/**
 * Entry point wiring the view model to the orientation-specific layout; navigation is delegated to
 * the lambdas the caller supplies.
 */
@ExperimentalMaterialApi
@Composable
fun SecurityScanScreen(
    model: SecurityScanViewModel = viewModel(),
    navigateToUpsell: () -> Unit,
    navigateToIpTest: () -> Unit,
    navigateToFeature: (SecurityScanEntity, dnsId: Long?) -> Unit
) = model.let { vm ->
    val scan = vm.securityScan
    // Held as State objects, not unwrapped values, so that the card callback can read the current
    // value when it runs.
    val isPro = vm.proFlow.collectAsStateLifecycleAware()
    val dnsId = vm.dnsIdStateFlow.collectAsStateLifecycleAware()
    val ctx = LocalContext.current

    // Reading LocalConfiguration makes this recompose on rotation and switch layouts.
    val isLandscape =
        checkLandscapeOrientation(currentConfig = LocalConfiguration.current)
    if (isLandscape) {
        SecurityScanLandscapeScreen(
            scan = scan,
            isScanning = vm.isAvAnalysing,
            avInfectedFilesStateFlow = vm.infectedMvFilesCountStateFlow,
            isPro = isPro.value!!,
            onStartScan = { vm.onStartScan(ctx, TrackedScreen.SecurityScanner) },
            onUpgrade = navigateToUpsell,
            onAdvancedTest = navigateToIpTest,
            onCard = remember(dnsId, navigateToFeature) {
                {
                    // The DNS id is read at click time from the State. For example, a card of type
                    // SECURE_DNS with a current id of 5 navigates with 5; a card of any other type
                    // navigates with null.
                    val dnsIdToSet = when (it.scanType) {
                        ScanType.SECURE_DNS -> dnsId.value
                        else -> null
                    }
                    navigateToFeature(it, dnsIdToSet)
                }
            },
            onIgnore = vm::ignoreIssue

        )
    } else {
        // Receives the same arguments as the landscape branch; any change to the callbacks must be
        // made in both branches.
        SecurityScanPortraitScreen(
            scan = scan,
            isScanning = vm.isAvAnalysing,
            avInfectedFilesStateFlow = vm.infectedMvFilesCountStateFlow,
            isPro = isPro.value!!,
            onStartScan = { vm.onStartScan(ctx, TrackedScreen.SecurityScanner) },
            onUpgrade = navigateToUpsell,
            onAdvancedTest = navigateToIpTest,
            onCard = remember(dnsId, navigateToFeature) {
                {
                    val dnsIdToSet = when (it.scanType) {
                        ScanType.SECURE_DNS -> dnsId.value
                        else -> null
                    }
                    navigateToFeature(it, dnsIdToSet)
                }
            },
            onIgnore = vm::ignoreIssue
        )
    }

}
