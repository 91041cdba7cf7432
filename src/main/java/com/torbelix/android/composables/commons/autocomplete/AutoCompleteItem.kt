/*
 * Renders one row of the address-bar autocomplete list: an icon at the start, one or two
 * single-line texts in the middle and a copy-up button at the end, all placed by a
 * ConstraintLayout. A tap passes the suggestion's value to onAutoCompleteItem. A long press or the
 * end button passes the same value to onCopyUp. The icon is either a favicon fetched from a remote
 * favicon service, or a bitmap chosen by suggestion kind; history favicons arrive through a
 * callback into remembered state, which recomposes the row. The preview only sets up the theme and
 * draws nothing inside it.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons.autocomplete

import android.graphics.Bitmap

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.composables.utils.RemoteGlideImage
import com.torbelix.android.metafs.bitmap.RemoteImageModel
import com.torbelix.android.repo.entities.zone.SearchEngine
import com.torbelix.android.searchtermsuggestions.AutoCompleteSuggestions
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.autoCompleteItemType
import com.torbelix.android.utils.bitmap.FaviconUtils
import com.torbelix.android.utils.R as RCommon

/**
 * Draws one suggestion. addressBarValue is the text matched against the title and value for
 * bolding. engineId decides whether plain URL suggestions get a remotely fetched icon. Both
 * callbacks receive suggestion.value, never the title.
 */
@ExperimentalFoundationApi
@Composable
fun AutoCompleteItem(modifier: Modifier = Modifier,
                     suggestion: AutoCompleteSuggestions.Suggestion,
                     addressBarValue: String,
                     engineId: Long?,
                     onAutoCompleteItem: (String) -> Unit,
                     onCopyUp: (String) -> Unit) {
    val context = LocalContext.current
    val title = suggestion.title
    val value = suggestion.value
    val isSearchTermSuggestion = suggestion.isSearchTermSuggestion
    val isHistorySuggestion = suggestion.isHistorySuggestion

    // Survives recomposition and starts as null. Only FaviconUtils.load's callback writes it, and
    // writing it triggers recomposition. It is read only for history suggestions, so those show
    // the fallback icon until a bitmap arrives.
    var favicon by remember { mutableStateOf<Bitmap?>(null) }

    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .combinedClickable(
                    onClick = { onAutoCompleteItem.invoke(value) },
                    onLongClick = { onCopyUp.invoke(value) }
                )
                .padding(vertical = dimensionResource(id = R.dimen.autocomplete_separator_half)),
        ) {
            // textDown is always created, and textTop links to it, even for search-term rows where
            // no text is constrained to it.
            val (textTop, textDown, buttonCopyUp, iconRef) = createRefs()

            val urlFaviconSizePx = 96
            // The suggestion value is appended verbatim as the domain_url query parameter, and 96
            // is requested as the pixel size.
            val faviconUrlPrefix = "https://www.google.com/s2/favicons?sz=${urlFaviconSizePx}&domain_url="

            // indexOf is case-sensitive and finds only the first match. For title "kotlin docs"
            // and input "lin", the start is 3 and the end is 6, so "lin" is bolded. An empty input
            // gives start 0 and end 0, which makes an empty bold span.
            val annotatedMatchTopString = title.indexOf(addressBarValue)
            val annotatedMatchTopEndString =
                annotatedMatchTopString + addressBarValue.length
            // The whole title is raised with a 0.2 baseline shift. This styled string is used only
            // when a match was found, so unmatched titles render without the shift.
            val annotatedStringTop = AnnotatedString.Builder(title).apply {
                addStyle(
                    SpanStyle(baselineShift = BaselineShift(0.2f)),
                    0,
                    title.length
                )
                // The bold span is added only when the input occurs in the title; -1 means no
                // occurrence.
                if (annotatedMatchTopString != -1 && annotatedMatchTopEndString != -1) {
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), annotatedMatchTopString, annotatedMatchTopEndString)
                }
            }.toAnnotatedString()

            // This repeats the title matching on the value string. For value "kotlinlang.org" and
            // input "lang", the bold range is 6 to 10.
            val annotatedMatchDownString = value.indexOf(addressBarValue)
            val annotatedMatchDownEndString =
                annotatedMatchDownString + addressBarValue.length
            val annotatedStringDown = AnnotatedString.Builder(value).apply {
                addStyle(
                    SpanStyle(baselineShift = BaselineShift(0.2f)),
                    0,
                    value.length
                )
                // As with the title, the value is bolded only when the match exists.
                if (annotatedMatchDownString != -1 && annotatedMatchDownEndString != -1) addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    annotatedMatchDownString,
                    annotatedMatchDownEndString
                )
            }.toAnnotatedString()

            // The icon box is pinned to the start and centered vertically by linking both its top
            // and bottom to the parent.
            Box(
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.addressbar_icon_hmargin))
                    .constrainAs(iconRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                contentAlignment = Alignment.Center
            ) {
                // The remote icon is used only for plain suggestions that are neither search terms
                // nor history, and only when the engine is Google. A null engineId falls through
                // to the local branch.
                if (!isSearchTermSuggestion && !isHistorySuggestion && engineId == SearchEngine.GOOGLE.id) {
                    val infiniteTransition = rememberInfiniteTransition(label = "")
                    // The value sweeps linearly from 0 to 1 every 200 ms and restarts. Feeding it
                    // as determinate progress makes the indicator refill repeatedly while the
                    // image loads.
                    val angle: Float by infiniteTransition.animateFloat(
                        initialValue = 0f,
                        targetValue = 1f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(
                                durationMillis = 200,
                                easing = LinearEasing
                            ),
                            repeatMode = RepeatMode.Restart
                        ), label = ""
                    )
                    // The loading slot shows the animated indicator, and the failure slot shows
                    // the no-resource drawable, both at the default icon size.
                    RemoteGlideImage(
                        modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size_default)),
                        model = RemoteImageModel(faviconUrlPrefix.plus(value)),
                        loading = {
                            CircularProgressIndicator(
                                progress = angle,
                                modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size_default)),
                                color = ASBTheme.colors.accent,
                                strokeWidth = dimensionResource(id = R.dimen.hitrect_stroke_width)
                            )
                        },
                        failure = {
                            Image(
                                painter = painterResource(id = R.drawable.ic_autocomplete_no_resource),
                                contentDescription = null,
                                modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size_default))
                            )
                        }
                    )
                } else {
                    // This call sits in the composable body rather than an effect, so it runs
                    // again on every recomposition of this branch, including the one its own
                    // callback triggers.
                    FaviconUtils.load(context, title, value, suggestion.favicon, false) {
                        favicon = it
                    }

                    // A search term shows the history drawable if it was already searched,
                    // otherwise the search drawable. A history suggestion shows its loaded
                    // favicon. Every other case shows the no-resource drawable, including history
                    // before its favicon arrives.
                    val bitmap = if (isSearchTermSuggestion) FaviconUtils.getBitmapFromImage(
                        context,
                        if (suggestion.searchTermSuggestionSearched) R.drawable.ic_autocomplete_history else RCommon.drawable.ic_search_realdeal
                    ) else if (isHistorySuggestion && favicon != null) favicon!! else FaviconUtils.getBitmapFromImage(
                        context, R.drawable.ic_autocomplete_no_resource
                    )

                    // The non-null assertion throws if getBitmapFromImage returned null.
                    Image(
                        bitmap = bitmap!!.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size_default))
                    )
                }
            }


            // This is the first line of text, filling the width between the icon and the copy-up
            // button and ellipsized to one line. Without a match it is built from the plain title,
            // with no baseline shift.
            Text(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.addressbar_vmargin),
                        end = dimensionResource(id = R.dimen.autocomplete_separator_half)
                    )
                    .constrainAs(textTop) {
                        start.linkTo(iconRef.end)
                        end.linkTo(buttonCopyUp.start)
                        // Search-term rows have no second line, so the title anchors to the parent
                        // bottom and centers vertically. Other rows stack the title above the
                        // value.
                        if (!isSearchTermSuggestion) bottom.linkTo(textDown.top) else bottom.linkTo(parent.bottom)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    },
                text = if (annotatedMatchTopString != -1 && annotatedMatchTopEndString != -1) annotatedStringTop else AnnotatedString.Builder()
                    .apply { append(title) }.toAnnotatedString(),
                color = ASBTheme.colors.onBackground,
                style = autoCompleteItemType.caption,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The value line is drawn only for non-search-term suggestions, sitting between the
            // title's bottom and the parent's bottom.
            if (!isSearchTermSuggestion)
                Text(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.addressbar_vmargin),
                            end = dimensionResource(id = R.dimen.autocomplete_separator_half)
                        )
                        .constrainAs(textDown) {
                            start.linkTo(iconRef.end)
                            end.linkTo(buttonCopyUp.start)
                            top.linkTo(textTop.bottom)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        },
                    text = if (annotatedMatchDownString != -1 && annotatedMatchDownEndString != -1) annotatedStringDown else AnnotatedString.Builder()
                        .apply { append(value) }.toAnnotatedString(),
                    color = ASBTheme.colors.onBackground,
                    style = autoCompleteItemType.subtitle1,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            // The copy-up button is pinned to the end and centered vertically. It fires the same
            // onCopyUp callback as a long press on the row.
            IconButton(
                onClick = { onCopyUp.invoke(value) },
                modifier = Modifier
                    .padding(end = dimensionResource(id = R.dimen.autocomplete_copyup_hmargin))
                    .constrainAs(buttonCopyUp) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_autocomplete_copyup),
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
@ExperimentalFoundationApi
@Preview
fun AutoCompleteItemPreview() {
    // The preview applies ASBTheme with an empty body, so it renders no autocomplete item.
    ASBTheme() {
    }
}
