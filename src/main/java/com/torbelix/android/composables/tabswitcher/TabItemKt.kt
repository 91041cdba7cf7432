/*
 * Draws one tab as a card in the tabs grid: a title strip (favicon, host text, close button)
 * stacked above a preview image of the tab. TabItem creates a single interaction source and shares
 * it with the Card, so pressing the card changes the animated border colour. It passes the
 * selection flag and close callback down to TabGridItemTitle. The favicon arrives through a
 * callback that writes remembered state. The tabshot is loaded by BitmapLoader into a classic
 * TabshotView hosted through AndroidView. Every colour change animates linearly over 350 ms
 * instead of jumping.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.tabswitcher

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.components.widgets.TabshotView
import com.torbelix.android.metafs.bitmap.BitmapLoader
import com.torbelix.android.repo.main.models.Tab
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.tabsGridItemType
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.utils.bitmap.FaviconUtils

/**
 * This composable represent a single tab item in the tabs grid.
 *
 * @param modifier modifiers passed to the container [Card] composable
 * @param tab the [Tab] to show as an item in the grid
 * @param isSelected whether the tab is selected
 * @param onTabClick event called when the tab is clicked
 * @param onTabClosed event called when the tab is closed
 */
@ExperimentalMaterialApi
@Composable
fun TabItem(
    modifier: Modifier,
    tab: Tab,
    isSelected: Boolean,
    onTabClick: () -> Unit,
    onTabClosed: () -> Unit
) {
    // Remembered so the same source survives recomposition; the identical instance goes to the
    // Card, so the Card's own press events are what isPressed observes.
    val interactionSource = remember { MutableInteractionSource() }
    // Read through a delegate, so each press or release recomposes TabItem and retargets the
    // border animation.
    val isPressed by interactionSource.collectIsPressedAsState()

    // The border colour fades from its current value toward the chosen target. For example,
    // pressing a selected tab moves it from full accent to accent at alpha 0.5, and releasing
    // moves it back.
    val backgroundColor by animateColorAsState(
        targetValue = when {
            // Checked before isSelected so press feedback also shows on the already selected tab.
            isPressed -> ASBTheme.colors.accent.copy(alpha = 0.5f)
            isSelected -> ASBTheme.colors.accent
            else -> ASBTheme.colors.surface
        },
        animationSpec = tween(durationMillis = 350, easing = LinearEasing),
    )

    // Read once per composition; both the AndroidView factory and its update block use this value,
    // so the view follows the current tab's path.
    val tabshot = tab.tabshot

    // The card fill stays surface in every state; only the border takes the animated colour, so
    // selection and press show as a coloured outline.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(
            dimensionResource(
                id = R.dimen.tab_card_corner_radius
            )
        ),
        backgroundColor = ASBTheme.colors.surface,
        border = BorderStroke(
            dimensionResource(id = R.dimen.tab_card_border_width),
            backgroundColor
        ),
        onClick = onTabClick,
        interactionSource = interactionSource
    ) {
        // Two references: the title is pinned to the top, and the preview sits directly beneath
        // it.
        ConstraintLayout {
            val (itemTitle, preview) = createRefs()

            TabGridItemTitle(modifier = Modifier.constrainAs(itemTitle) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            }, isSelected = isSelected, tab = tab, onClose = onTabClosed)

            // Loads the tabshot into the view, or shows the empty placeholder when there is none
            val updateTabshot = { view: TabshotView, tabshotPath: String? ->
                tabshotPath?.let {
                    // A non-null path is handed to BitmapLoader with the view's own context and
                    // the view itself as the target; a null path falls through to the ic_empty
                    // placeholder.
                    BitmapLoader.loadLocal(view.context, it, 0, view)
                } ?: view.setImageResource(R.drawable.ic_empty)
            }

            // The factory runs only when the view is created and update runs on later
            // recompositions. Both call updateTabshot: the first fills a fresh view, and the
            // second refreshes a reused view when the tab changes.
            AndroidView(
                modifier = Modifier
                    .constrainAs(preview) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Linking the top to the title's bottom and the bottom to the parent makes
                        // the preview fill the space under the title strip.
                        top.linkTo(itemTitle.bottom)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth()
                    .wrapContentHeight(),
                factory = { ctx: Context ->
                    TabshotView(ctx).apply {
                        // Filled immediately so a new view never shows empty before the first
                        // update pass.
                        updateTabshot(this, tabshot)
                    }
                },
                update = { tabshotView: TabshotView ->
                    updateTabshot(tabshotView, tabshot)
                })
        }
    }
}

/**
 * Title strip for a tab card. The tab may be null, so every field is read with safe calls. Four
 * colours are animated from isSelected, so a selection change recolours the strip, text, close
 * icon and favicon circle together.
 */
@Composable
fun TabGridItemTitle(
    modifier: Modifier, isSelected: Boolean, tab: Tab?, onClose: () -> Unit
) {

    // Needed both by the favicon loader and to decode the placeholder drawable into a bitmap.
    val ctx = LocalContext.current
    val backgroundColor by animateColorAsState(targetValue = if (isSelected) ASBTheme.colors.accent else ASBTheme.colors.surface,
        animationSpec = tween(durationMillis = 350, easing = LinearEasing))
    val textColor by animateColorAsState(targetValue = if (isSelected) ASBTheme.colors.onAccent else ASBTheme.colors.onSurface,
        animationSpec = tween(durationMillis = 350, easing = LinearEasing))
    val iconColor by animateColorAsState(targetValue = if (isSelected) ASBTheme.colors.onAccent else ASBTheme.colors.onSurfaceSecondary,
        animationSpec = tween(durationMillis = 350, easing = LinearEasing))
    val faviconBackgroundColor by animateColorAsState(targetValue = if (isSelected) ASBTheme.colors.onAccent else ASBTheme.colors.surface,
        animationSpec = tween(durationMillis = 350, easing = LinearEasing))

    // Stays null until the loader's callback supplies a bitmap; while null, the placeholder image
    // is drawn.
    val faviconState = remember { mutableStateOf<Bitmap?>(null) }

    // Called directly in the composable body rather than inside an effect, so it runs again on
    // every recomposition of this strip. The url, title and favicon are passed as nullable values,
    // with false as the last flag.
    FaviconUtils.load(ctx, tab?.url, tab?.title, tab?.favicon, false) { faviconState.value = it }

    // High elevation lifts the title strip visually above the preview beneath it.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = backgroundColor,
        elevation = dimensionResource(id = R.dimen.elevation_high)
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {

            // The favicon is pinned left and the close button right, with the title stretched
            // between them.
            val (icon, title, closeBtn) = createRefs()

            // The ripple theme override covers only the favicon card, not the text or the close
            // button.
            CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                Card(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.tab_favicon_padding_start))
                        .constrainAs(icon) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    shape = CircleShape,
                    backgroundColor = faviconBackgroundColor,
                    elevation = dimensionResource(id = R.dimen.no_elevation_card)
                ) {
                    // Without a loaded favicon, the ic_empty drawable is converted to a bitmap on
                    // each recomposition that reaches this line.
                    Image(
                        bitmap = faviconState.value?.asImageBitmap() ?: FaviconUtils.getBitmapFromImage(ctx, R.drawable.ic_empty)
                            .asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(dimensionResource(id = R.dimen.tab_favicon_border))
                            .size(dimensionResource(id = R.dimen.tab_favicon_size))
                    )
                }
            }

            // Shows the host of the tab's URL; a null tab or URL passes an empty string to
            // getHost.
            Text(
                modifier = Modifier
                    .padding(
                        vertical = dimensionResource(id = R.dimen.tab_card_title_padding_vertical),
                        horizontal = dimensionResource(id = R.dimen.tab_card_title_padding_horizontal)
                    )
                    .constrainAs(title) {
                        start.linkTo(icon.end)
                        end.linkTo(closeBtn.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // fillToConstraints sizes the text to the gap between the icon and the
                        // close button. Together with maxLines 1 and Ellipsis, this truncates long
                        // hosts instead of pushing the button off the card.
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        bottom = dimensionResource(id = R.dimen.tab_card_title_bottom_padding)
                    )
                .testTag("tab${tab?.id}_item_title"),
                text = TentaUtils.getHost(tab?.url ?: ""),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textAlign = TextAlign.Start,
                style = tabsGridItemType.caption
            )

            // Padded on the top, bottom and end only, so it sits at the right edge and is centred
            // vertically by the top and bottom links.
            IconButton(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.tab_favicon_padding),
                        bottom = dimensionResource(id = R.dimen.tab_favicon_padding),
                        end = dimensionResource(id = R.dimen.tab_favicon_padding)
                    )
                    .constrainAs(closeBtn) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                onClick = onClose
            ) {
                // The content description comes from a string resource for accessibility, and the
                // tint follows the animated icon colour.
                Icon(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.tab_close_size))
                        .testTag("tab${tab?.id}_item_close_button"),
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(R.string.acc_closetab),
                    tint = iconColor
                )
            }
        }
    }
}
