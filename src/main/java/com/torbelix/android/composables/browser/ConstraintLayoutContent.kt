/*
 * Builds the browser screen as one composable lambda over a shared ConstraintLayoutScope: each
 * call resets the scope, creates references and places the shadow, web view, status bar, progress
 * bar and autocomplete list against them. Values read from the State parameters during composition
 * make the lambda recompose when they change. View creation and clicks go out through the
 * constructor callbacks.
 */
package com.torbelix.android.composables.browser

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.components.addressbar.AmpTilesViewModel
import com.torbelix.android.composables.commons.autocomplete.AutoCompleteList
import com.torbelix.android.fragments.main.BrowserViewModel
import com.torbelix.android.fragments.main.ZoneViewModel
import com.torbelix.android.ui.theme.ASBTheme

/**
 * The contents of the ConstraintLayout in the browser screen.
 */
class ConstraintLayoutContent(
    private val constraintScope: ConstraintLayoutScope,
    changed: Int,
    private val onLayoutChanged: () -> Unit,
    private val onViewCreated: (Any) -> View,
    private val browserViewModel: BrowserViewModel,
    private val zoneViewModel: ZoneViewModel,
    private val ampTilesViewModel: AmpTilesViewModel,
    private val onAutoCompleteClick: (Any) -> Unit,
    private val shadowVisibleState: State<Boolean>,
    private val selectedZoneIdState: State<Long?>,
    private val addressBarState: State<TextFieldValue>,
    private val searchSuggestionsState: State<Any?>,
    private val webView: View,
    private val onSuggestionClick: (View, Any) -> Unit
) : @Composable () -> Unit {

    /**
     * Draws the contents of the ConstraintLayout.
     */
    @Composable
    override fun invoke() {
        // Read before reset() so the check at the end compares the hash from the earlier
        // constraint setup with the one rebuilt during this call.
        val helpersHashCode = constraintScope.helpersHashCode
        // Clears the scope so createRefs and the constrainAs blocks below start over instead of
        // adding to the previous composition's constraints.
        constraintScope.reset()

        with(constraintScope) {
            val (statusBarRef, shadowRef, progressRef, webViewRef, autoCompleteRef) = createRefs()

            // The shadow is shown while shadowVisibleState holds false and hidden while it holds
            // true.
            BrowserShadow(
                visible = !shadowVisibleState.value,
                modifier = Modifier.constrainAs(shadowRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    // Linked to both parent edges, a bias of zero pins the shadow to the top
                    // instead of centring it vertically.
                    verticalBias = 0f
                    width = Dimension.fillToConstraints
                }
            )

            // The web view starts at the shadow's bottom edge, so it moves as the shadow expands
            // or shrinks. The factory passes the Context to onViewCreated and shows the returned
            // View; update hands that View back to the same callback and drops its result.
            AndroidView(
                modifier = Modifier.fillMaxSize().constrainAs(webViewRef) {
                    top.linkTo(shadowRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
                factory = { onViewCreated(it) },
                update = { onViewCreated(it) }
            )

            SimpleStatusBar(
                modifier = Modifier.constrainAs(statusBarRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Tying the bottom to the shadow's top keeps the status bar between the
                    // parent's top and the shadow.
                    bottom.linkTo(shadowRef.top)
                    width = Dimension.fillToConstraints
                },
                networkStatusStateFlow = browserViewModel.networkStatusStateFlow
            )

            BrowserProgressBar(modifier = Modifier
                .constrainAs(progressRef) {
                    // The progress bar also starts at the shadow's bottom and has no bottom link,
                    // so it lies over the top of the web view.
                    top.linkTo(shadowRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                webLoadingProgressStateFlow = browserViewModel.webLoadingProgressStateFlow
            )

            // Placed last, the autocomplete list draws above the other children; it spans the
            // parent's height at 98 percent of its width, centred.
            AutoCompleteList(
                modifier = Modifier
                    .background(color = ASBTheme.colors.surface)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .constrainAs(autoCompleteRef) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                        width = Dimension.percent(0.98f)
                        bottom.linkTo(parent.bottom)
                    },
                historyZoneId = selectedZoneIdState.value,
                includeHistory = true,
                zoneHistoryStateFlow = zoneViewModel.historyStateFlow,
                showSearchSuggestionsStateFlow = browserViewModel.showSearchSuggestionsStateFlow,
                ampTilesState = ampTilesViewModel.autoCompleteAmpTiles,
                ampColumns = ampTilesViewModel.autoCompleteAmpColCount,
                addressBarCurrentValue = addressBarState.value.text,
                addressBarCachedValue = browserViewModel.addressBarCachedValue,
                searchSuggestionsState = searchSuggestionsState.value,
                onAutoCompleteClick = onAutoCompleteClick,
                onSearchSuggestionFillClick = { suggestion, replace ->
                    (browserViewModel::onSearchSuggestionFillClick)(suggestion, replace)
                },
                onSearchSuggestionClick = { suggestion ->
                    onSuggestionClick(webView, suggestion)
                }
            )
        }

        // Notify when the helpers changed during this composition.
        if (constraintScope.helpersHashCode != helpersHashCode) {
            onLayoutChanged()
        }
    }
}
