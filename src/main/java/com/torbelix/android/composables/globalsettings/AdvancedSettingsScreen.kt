/*
 * Builds the advanced-settings list for one zone as a Compose screen under a collapsing app bar.
 * It collects three view-model flows (screenshot prevention for `zoneId`, download-without-asking
 * and the selected DNS id) and recomposes whenever they emit. The DNS rows and the screenshot
 * switch pass the current value back to the caller through callbacks. Clearing cookies and the
 * download switch call the view model directly. A remembered snackbar host, driven by a
 * composition-scoped coroutine, confirms the cookie wipe.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.composables.commons.CustomSnackBarHost
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.settings.AdvancedSettingsViewModel
import com.torbelix.android.repo.entities.zone.SecurityPresetDefaults
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.launch

@Composable
fun AdvancedSettingScreen(
    model: AdvancedSettingsViewModel = viewModel(),
    zoneId: Long,
    customDnsAllowed: Boolean,
    onDns: (Long) -> Unit,
    onCustomDns: (Long) -> Unit,
    onPreventScreenshot: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // remember keeps one host across recompositions, so a snackbar already showing is not dropped
    // when state changes redraw the screen.
    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar suspends, so it needs a coroutine; this scope is tied to the composition and is
    // cancelled when the screen leaves it.
    val scope = rememberCoroutineScope()

    val preventScreenshot = model.loadPreventScreenshotStateFlow(zoneId).collectAsStateLifecycleAware()
    val downloadWithoutAsking = model.downloadWithoutAskingStateFlow.collectAsStateLifecycleAware()
    val dnsId = model.dnsIdStateFlow.collectAsStateLifecycleAware()

    CollapsingAppBarScreen(
        title = stringResource(id = R.string.settings_advanced),
        snackbarHost = {
            CustomSnackBarHost(snackbarHostState)
        },
        content = {
            LazyColumn(modifier = Modifier
                .fillMaxSize()
                .background(color = ASBTheme.colors.background)) {

                // An 8dp gap at the top of the list, before the first row.
                item {
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                    )
                }

                // Both DNS rows, including custom DNS, are left out unless there is more than one
                // entry in AVAILABLE_DNSES; with exactly one, the list starts with clearing
                // cookies.
                if(SecurityPresetDefaults.AVAILABLE_DNSES.size > 1) {
                    item {
                        ActionWidget(
                            trailingIconRes = R.drawable.ic_mode_settings_chevron_right,
                            title = stringResource(id = R.string.zs_text_dns_secure),
                            titleColor = ASBTheme.colors.onBackgroundSecondary,
                            testTag = "secure_dns_over_tls",
                            onClick = { onDns(dnsId.value) }
                        )
                    }

                    item {
                        // The pro badge replaces the icon only when custom DNS is not allowed, but
                        // the click still calls onCustomDns in both cases.
                        ActionWidget(
                            trailingIconRes = if (customDnsAllowed) null else R.drawable.ic_pro_badge,
                            title = stringResource(id = R.string.zs_text_customdns),
                            testTag = "manage_custom_dns",
                            onClick = { onCustomDns(dnsId.value) }
                        )
                    }
                }

                item {
                    ActionWidget(
                        title = stringResource(id = R.string.zs_text_clearcookies),
                        testTag = "clear_cookies_and_data",
                        onClick = {
                            model.nukeCookiesAndData()
                            scope.launch {
                                // context.getString is used because stringResource is composable
                                // and cannot be called from the click lambda or the coroutine.
                                snackbarHostState.showSnackbar(
                                    context.getString(R.string.snack_zone_clear_cookies_done),
                                    duration = SnackbarDuration.Long
                                )
                            }
                        }
                    )
                }

                item {
                    // Reading the value inside this item makes the switch recompose when the flow
                    // emits.
                    val flag = preventScreenshot.value
                    SwitchWidget(
                        enabled = true,
                        checked = flag,
                        title = stringResource(id = R.string.masking_title),
                        description = stringResource(id = R.string.masking_summary),
                        descriptionSecondary = stringResource(id = R.string.masking_summary),
                        descriptionColor = ASBTheme.colors.onBackgroundSecondary,
                        testTag = "prevent_screenshots",
                        onSwitch = {
                            onPreventScreenshot(!preventScreenshot.value)
                        }
                    )
                }

                // A null value means the setting is not known yet; the row is left out entirely
                // until a non-null value arrives.
                downloadWithoutAsking.value?.let { flag ->
                    item {
                        SwitchWidget(
                            enabled = true,
                            checked = flag,
                            title = stringResource(id = R.string.zs_switch_download),
                            testTag = "download_without_asking",
                            onSwitch = {
                                model.onDownloadWithoutAsking(!flag)
                            }
                        )
                    }
                }
            }
        }
    )
}
