/*
 * Draws a one-row address bar: a rounded Card holding a ConstraintLayout whose children change
 * with mode, focus and showSearchIcon. The security and download states arrive as StateFlows of
 * enum ordinals. They are collected with lifecycle awareness and turned into drawable resources
 * and colours by AddressBarUtils. Each child is composed only when its condition holds, so the
 * constraint links on the other children repeat those same conditions and point only at refs that
 * are actually placed. Clicks, text edits, focus changes and searches go straight out through the
 * callback parameters, so the caller owns the text and focus state.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons.addressbar

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.ExperimentalPagerApi

import com.torbelix.android.components.addressbar.SecurityIndicatorState
import com.torbelix.android.feature.SearchEngineFeature
import com.torbelix.android.repo.entities.zone.SearchEngine
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vault.videodownloader.VideoDownloaderState
import com.torbelix.android.utils.R as UtilsR

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The only mode value checked here is 2L, which turns on the secure-private badge and the darker
 * indicator colours. showSearchIcon works as the expanded or editable flag. It picks the left-hand
 * item, feeds the Card's background colour and is passed to the editor as isExpanded. With the
 * default flows, both states are null. Security then counts as loading, because null differs from
 * UNKNOWN's ordinal, and the download slot appears only if attachDownloadIndicatorRes maps null to
 * an icon.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalPagerApi
@Composable
fun AddressBar(
    modifier: Modifier = Modifier,
    securityStateFlow: StateFlow<Int?> = MutableStateFlow(null),
    downloadStateFlow: StateFlow<Int?> = MutableStateFlow(null),
    mode: Long,
    addressBarValue: TextFieldValue,
    isFocused: Boolean,
    showMicButton: Boolean,
    initialText: String = "",
    showSearchIcon: Boolean = true,
    currentSearchEngineId: Long? = null,
    onScanQr: () -> Unit,
    onMicrophone: () -> Unit,
    onSearch: (text: String, searchEngineId: String?) -> Unit,
    onAddressBarValueChanged: (TextFieldValue) -> Unit,
    onAddressBarFocusChanged: (Boolean) -> Unit,
    onSecondaryAction: () -> Unit = {},
    onDownloadAction: () -> Unit = {},
    onSearchAction: () -> Unit = {}
) {
    // Reading both flows through delegates means each new emission recomposes this function and
    // re-evaluates every layout branch below.
    val securityIndicatorState by securityStateFlow.collectAsStateLifecycleAware()
    val downloadIndicatorState by downloadStateFlow.collectAsStateLifecycleAware()
    val securityIndicatorIcon = AddressBarUtils.attachSecurityIndicatorRes(
        securityIndicatorState
    )
    // This value may be null. A null icon removes the download slot completely: the widget is not
    // composed and the editor stretches to parent.end instead.
    val downloadIndicatorIcon = AddressBarUtils.attachDownloadIndicatorRes(
        downloadIndicatorState
    )
    // Mode 2 is the secure private mode.
    val isDarkOrSP = isSystemInDarkTheme() || mode == 2L

    // Custom theming properties via CompositionLocalProvider.
    CompositionLocalProvider(
        LocalRippleTheme provides GreenRippleTheme,
        LocalMinimumTouchTargetEnforcement provides false,
        LocalElevationOverlay provides null,
        LocalTextSelectionColors provides AddressBarUtils.getCustomTextSelectionColors(),
    ) {
        // Outer wrapper.
        Card(modifier = modifier
            .height(height = dimensionResource(id = R.dimen.addressbar_editor_height_home))
            .testTag("address_bar_main"),
            shape = RoundedCornerShape(
                dimensionResource(id = R.dimen.homepage_address_bar_rounded_corner)
            ),
            backgroundColor = AddressBarUtils.getAddressBarBgColor(
                integer = mode,
                isEditable = showSearchIcon
            ),
        ){

            // Constrained layout for AddressBar items.
            ConstraintLayout(Modifier.fillMaxSize()) {
                // Refs.
                val (searchEngine,
                    securityInd,
                    secureMode,
                    abarEditor,
                    downloadInd,
                    qrScan,
                    mic) = createRefs()

                // Search engine.
                if (showSearchIcon) {
                    // When the feature is unavailable, the searchEngine ref is never placed. The
                    // SP badge and the editor then link to parent.start, so the checks at the
                    // badge and editor constraints repeat this same condition.
                    if (SearchEngineFeature.available) {
                        // Use the currentSearchEngineId to dynamically retrieve the icon resource.
                        val searchIcon = SearchEngine.getIconResource(
                            currentSearchEngineId,
                            UtilsR.drawable.ic_search_realdeal
                        ) ?: UtilsR.drawable.ic_search_realdeal

                        // If getIconResource returns null for the current engine id, the elvis
                        // falls back to the same default drawable that was passed in.
                        AddressBarWidget(
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(id = R.dimen.addressbar_ic_search_padding_start),
                                    end = dimensionResource(id = R.dimen.addressbar_separator_half)
                                )
                                .constrainAs(searchEngine) {
                                    start.linkTo(parent.start)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            resId = searchIcon,
                            accText = R.string.acc_addressbar_search,
                            onClick = onSearchAction,
                        )
                    }
                }
                // Security indicator.
                else if (!isFocused) {
                    // The security indicator shows only in the collapsed, unfocused state. Its end
                    // padding is dropped in mode 2 because the SP badge sits directly after it.
                    // loading is true for every state except UNKNOWN's ordinal, null included.
                    AddressBarWidget(
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(id = R.dimen.addressbar_separator_half),
                                end = if (mode != 2L) dimensionResource(id = R.dimen.addressbar_separator_half) else 0.dp
                            )
                            .constrainAs(securityInd) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        loading = securityIndicatorState != SecurityIndicatorState.UNKNOWN.ordinal,
                        resId = securityIndicatorIcon,
                        accText = R.string.acc_addressbar_security,
                        bgColor = AddressBarUtils.getSecurityIndicatorBgColor(
                            securityIndicatorId = securityIndicatorState,
                            isDarkOrSP = isDarkOrSP
                        ),
                        onClick = onSecondaryAction
                    )
                }

                // SP mode.
                if (mode == 2L) {
                    // The SP badge has no click handler and never shows loading. It links both its
                    // start and its end, so it sits between the left-hand item and the editor.
                    AddressBarWidget(
                        modifier = Modifier
                            .padding(dimensionResource(id = R.dimen.addressbar_separator_half))
                            .constrainAs(secureMode) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)

                                // showSearchIcon based start link.
                                if (showSearchIcon) {
                                    // This start link must name the same left-hand item that the
                                    // first branch composed. With the search icon shown and the
                                    // feature off, nothing sits to the left, so it links to
                                    // parent.start.
                                    start.linkTo(if (SearchEngineFeature.available) searchEngine.end else parent.start)
                                }
                                // isFocused based start link.
                                else {
                                    // When focused, the security indicator is not composed, so
                                    // linking to securityInd.end would point at an unplaced ref.
                                    // The badge links to parent.start instead.
                                    start.linkTo(if (isFocused) parent.start else securityInd.end)
                                }

                                // End link (common).
                                end.linkTo(abarEditor.start)
                            },
                        loading = false,
                        resId = R.drawable.ic_mode_secureprivate,
                        accText = R.string.appwidget_quicksearch_sp_mode_label,
                    )
                }

                // Address bar editor.
                AddressBarEditor(modifier = Modifier.constrainAs(abarEditor) {
                    // Top / Bottom constraints.
                    top.linkTo(parent.top)
                    // The when below must mirror the composition conditions of the neighbours. Its
                    // branches are tested in order, so showSearchIcon wins even when isFocused is
                    // also true.
                    bottom.linkTo(parent.bottom)

                    // Start / End constraints.
                    when {
                        // Search icon shown.
                        showSearchIcon -> {
                            // Mode 2 takes priority because the SP badge is always placed after
                            // the search icon. For example, with mode 2 and the feature on, the
                            // chain is searchEngine, then secureMode, then the editor.
                            start.linkTo(if (mode == 2L) secureMode.end else if (SearchEngineFeature.available) searchEngine.end else parent.start)
                            end.linkTo(qrScan.start)
                        }
                        // Focused.
                        isFocused -> {
                            // Focused without the search icon, the editor starts at the parent's
                            // edge unless the SP badge is present.
                            start.linkTo(
                                if (mode == 2L) secureMode.end else parent.start
                            )
                            // qrScan always exists in this branch, because the QR widget is
                            // composed whenever showSearchIcon or isFocused is true.
                            end.linkTo(qrScan.start)
                        }
                        // Displaying abar.
                        else -> {
                            // Display state: the item on the left is the SP badge in mode 2,
                            // otherwise the security indicator. Both are composed under exactly
                            // these conditions.
                            val itemAtStart =
                                if (mode == 2L) secureMode.end else securityInd.end

                            // Here isFocused and showSearchIcon are both false, which matches the
                            // download slot's condition. So downloadInd is placed exactly when the
                            // icon is non-null.
                            if (downloadIndicatorIcon != null) {
                                start.linkTo(itemAtStart)
                                end.linkTo(downloadInd.start)
                            } else {
                                start.linkTo(itemAtStart)
                                end.linkTo(parent.end)
                            }
                        }
                    }

                    // Width & height.
                    width = Dimension.fillToConstraints
                    // Fill-to-constraints makes the editor take all the width left between
                    // whichever neighbours are linked above. Without it, the editor would size to
                    // its content and float centred in the gap.
                    height = Dimension.fillToConstraints
                }, isFocused = isFocused, isExpanded = showSearchIcon, addressBarValue = addressBarValue, addressBarCachedValue = initialText,
                    onAddressBarValueChanged = onAddressBarValueChanged,
                    onAddressBarFocusChanged = onAddressBarFocusChanged,
                    onSearch = onSearch
                )

                // Downloader indicator, circular loading progressbar.
                if (downloadIndicatorIcon != null && !isFocused && !showSearchIcon) {
                    // A null state, or any state other than LOADING, shows the clickable download
                    // icon. Only LOADING swaps in the animated ring, which takes the same
                    // downloadInd ref and the same constraints.
                    if (downloadIndicatorState == null || downloadIndicatorState != VideoDownloaderState.LOADING.ordinal) {
                        AddressBarWidget(
                            modifier = Modifier
                                .padding(dimensionResource(id = R.dimen.addressbar_separator_half))
                                .constrainAs(downloadInd) {
                                    // Vertical constraints.
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)

                                    // Horizontal constraints.
                                    start.linkTo(abarEditor.end)
                                    end.linkTo(parent.end)
                                },
                            resId = downloadIndicatorIcon,
                            accText = R.string.acc_addressbar_downloader,
                            onClick = onDownloadAction,
                            bgColor = AddressBarUtils.getDownloadIndicatorBgColor(
                                isDarkOrSP = isDarkOrSP
                            )
                        )
                    } else
                    {
                        //Infinite transition state.
                        val infiniteTransition = rememberInfiniteTransition()

                        // The progress runs linearly from 0 to 1 every 200 ms and restarts each
                        // time. The ring therefore sweeps over and over, and its fill has no link
                        // to how far the download has actually got.
                        val progress by infiniteTransition.animateFloat(
                            initialValue = 0f,
                            targetValue = 1f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(
                                    durationMillis = 200,
                                    easing = LinearEasing
                                ),
                                repeatMode = RepeatMode.Restart
                            )
                        )
                        // size comes before padding in the modifier chain, so the padding is taken
                        // from inside the icon-sized box and the ring is drawn smaller than a
                        // regular icon.
                        val iconSize = dimensionResource(id = R.dimen.icon_size_default)
                        CircularProgressIndicator(
                            progress = progress,
                            modifier = Modifier
                                .size(iconSize)
                                .padding(dimensionResource(id = R.dimen.addressbar_separator_half))
                                .constrainAs(downloadInd) {
                                    // Vertical constraints.
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)

                                    // Horizontal constraints.
                                    start.linkTo(abarEditor.end)
                                    end.linkTo(parent.end)
                                },
                            color = ASBTheme.colors.accent,
                            strokeWidth = dimensionResource(id = R.dimen.hitrect_stroke_width)
                        )
                    }
                }

                // Scan QR, Mic icons.
                if (showSearchIcon || isFocused) {
                    // The QR button shows whenever the bar is expanded or focused. Its end links
                    // to the mic when one is shown. Otherwise it links to the parent's end with a
                    // 4 dp margin, because there is no mic for the end padding to separate it
                    // from.
                    AddressBarWidget(
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(id = R.dimen.addressbar_vmargin))
                            .constrainAs(qrScan) {
                                // Vertical constraints.
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)

                                // Start constraint (common).
                                start.linkTo(abarEditor.end)

                                // End constraint.
                                if (showMicButton) end.linkTo(mic.start)
                                else end.linkTo(parent.end, margin = 4.dp)
                            },
                        resId = R.drawable.ic_qr_code,
                        accText = R.string.acc_addressbar_scanner,
                        onClick = onScanQr
                    )

                    // The mic is anchored only at the parent's end and has no start link. Its
                    // position comes from that end constraint alone, and the QR button is chained
                    // to its start.
                    if (showMicButton) {
                        AddressBarWidget(modifier = Modifier
                            .padding(
                                end = dimensionResource(id = R.dimen.addressbar_hmargin),
                            )
                            .constrainAs(mic) {
                                // Vertical constraints.
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)

                                // End constraints (common).
                                end.linkTo(parent.end)
                            },
                            resId = UtilsR.drawable.ic_mic,
                            accText = R.string.acc_addressbar_mic,
                            onClick = onMicrophone
                        )
                    }
                }
            }
        }

    }
}
