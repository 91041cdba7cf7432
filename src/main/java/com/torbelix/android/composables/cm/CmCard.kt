/*
 * Shows a prompt card, anchored to the bottom, from a StateFlow of CmCard and passes the user's
 * answer back to that card. The card is visible only while the flow holds a card and hideCard is
 * false, and it expands and fades in from the bottom edge. Its image, title, body and button
 * labels are resource ids taken from getCardData(). The negative button and every finished drag
 * call onNegative(), and the positive button calls onPositive with the fragment. Each of these
 * answer paths then calls dismissCard, so the caller is expected to clear or replace the flow's
 * value.
 */
package com.torbelix.android.composables.cm

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.input.pointer.pointerInput
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.components.cm.cards.CmCard
import com.torbelix.android.fragments.main.MainContentFragment
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.cmCardType
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The flow value decides whether there is a card to show, and hideCard can hide an existing card
 * without clearing it; dismissCard is the caller's hook that runs after every answer.
 */
@Composable
fun CmCard(
    modifier: Modifier = Modifier,
    fragment: MainContentFragment,
    hideCard: Boolean,
    cmCardStateFlow: StateFlow<CmCard?>,
    dismissCard: () -> Unit
) {

    // Collects with lifecycle awareness and returns a State, so the gesture and click lambdas
    // below read the current card through it when they fire.
    val cmCardState = cmCardStateFlow.collectAsStateLifecycleAware()
    // Both conditions must hold: a non-null card with hideCard set to true stays hidden, and a
    // null card stays hidden whatever hideCard is.
    val visibility = cmCardState.value != null && !hideCard
    // The spec is typed IntSize because expandVertically animates the content's measured size; the
    // fades use their default spec.
    val cmAnimationSpec = tween<IntSize>(
        durationMillis = 200
    )

    // Enter and exit mirror each other: both anchor at the bottom edge, take 200 ms for the size
    // change, and fade between 0.3 and full alpha rather than from zero.
    AnimatedVisibility(
        modifier = modifier,
        visible = visibility,
        enter = expandVertically(
            animationSpec = cmAnimationSpec,
            expandFrom = Alignment.Bottom
        ) + fadeIn(
            initialAlpha = 0.3f
        ),
        exit = shrinkVertically(
            animationSpec = tween(durationMillis = 200),
            shrinkTowards = Alignment.Bottom
        ) + fadeOut(
            targetAlpha = 0.3f
        ),
    ) {
        // The content depends on the live value, so if the flow turns null the exit animation has
        // nothing to draw, and if getCardData() returns null no card is drawn even while visible
        // is true.
        cmCardState.value?.getCardData()?.let {
            // Fills the whole area given by the caller so that the card's bottom constraint below
            // pins it to the bottom of that area.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent),
            ) {

                // Read here, so rotating the device recomposes the content with the new width
                // fraction.
                val isLandscape = checkLandscapeOrientation(
                    LocalConfiguration.current
                )

                // The drag offset is remembered inside the visible content, so it starts at zero
                // each time the content enters composition and is not saved across card changes.
                val offsetX = remember { mutableStateOf(0f) }
                val offsetY = remember { mutableStateOf(0f) }
                // Tied to this composition: if the content leaves composition during the 50 ms
                // delay after a drag, the launched job is cancelled and neither onNegative nor
                // dismissCard runs.
                val coroutineScope = rememberCoroutineScope()

                // Create references for the composables to constrain
                val cardRef = createRef()

                // offset comes before constrainAs and padding, so dragging moves where the card is
                // drawn and touched without changing the layout position computed by the
                // constraints.
                Card(
                    modifier = Modifier
                        .offset { IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt()) }
                        .constrainAs(cardRef) {
                            // Linking to both parent edges centres the card horizontally.
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // Only the bottom is constrained, so the card keeps its own height and
                            // sits at the bottom of the full-size parent.
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(
                            dimensionResource(id = R.dimen.cm_card_padding)
                        )
                        .pointerInput(Unit) {
                            // Dragging the card moves it and dismisses it as a negative answer
                            detectDragGestures(
                                onDragEnd = {
                                    coroutineScope.launch {
                                        // Any finished drag answers negatively; nothing checks its
                                        // direction or distance. Each drag launches one delayed
                                        // call when it ends.
                                        delay(50)
                                        // Reads the card when the delay ends, not when the drag
                                        // started, so if the flow has emitted another card in the
                                        // meantime, that card gets the negative answer.
                                        cmCardState.value?.onNegative()
                                        dismissCard()
                                    }
                                },
                                onDrag = { change, dragAmount ->
                                    change.consume()
                                    offsetX.value += dragAmount.x
                                    offsetY.value += dragAmount.y
                                }
                            )
                        },
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.cm_card_radius)),
                    backgroundColor = ASBTheme.colors.surface,
                    elevation = dimensionResource(id = R.dimen.cm_card_elevation)
                ) {
                    // Narrower content in landscape orientation
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth(if (isLandscape) 0.75f else 1f)
                    ) {

                        // The five references are linked to one another below; the layout relies
                        // on these mutual links rather than on fixed sizes.
                        val (cardImageRef, cardTitleRef, cardBodyRef, cardDividerRef, cardButtonsRef) = createRefs()

                        // card image
                        Image(
                            painter = painterResource(id = it.headerImage),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(id = R.dimen.cm_card_content_padding)
                                )
                                .size(
                                    dimensionResource(id = R.dimen.cm_card_illustation_width),
                                    dimensionResource(id = R.dimen.cm_card_illustation_height)
                                )
                                .fillMaxWidth(0.2f)
                                .constrainAs(cardImageRef) {
                                    // The image and the body each link to the other, so the pair
                                    // forms a horizontal chain between the parent edges.
                                    start.linkTo(parent.start)
                                    top.linkTo(parent.top)
                                    // Top is linked to the parent top and bottom to the divider's
                                    // bottom, so the image is centred vertically over the text
                                    // area and the divider together.
                                    bottom.linkTo(cardDividerRef.bottom)
                                    // Links to the body's start, the other half of the chain
                                    // described above.
                                    end.linkTo(cardBodyRef.start)
                                }
                        )

                        // card title
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(id = R.dimen.cm_card_item_padding),
                                    top = dimensionResource(id = R.dimen.cm_card_padding),
                                    end = dimensionResource(id = R.dimen.cm_card_content_padding),
                                    bottom = dimensionResource(id = R.dimen.cm_card_item_padding)
                                )
                                .constrainAs(cardTitleRef) {
                                    // Aligning to the body's start rather than the image's end
                                    // keeps the title's left edge in line with the body text.
                                    start.linkTo(cardBodyRef.start)
                                    end.linkTo(parent.end)
                                    top.linkTo(parent.top)
                                    // The title bottom and the body top link to each other, which
                                    // puts the title, body and buttons into one vertical chain.
                                    bottom.linkTo(cardBodyRef.top)
                                    // Stretches the title from the body's start to the parent end,
                                    // so long titles wrap inside that span.
                                    width = Dimension.fillToConstraints
                                },
                            text = stringResource(id = it.title),
                            color = ASBTheme.colors.onSurface,
                            style = cmCardType.h5,
                        )

                        // card body text
                        Text(
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .padding(
                                    start = dimensionResource(id = R.dimen.cm_card_item_padding),
                                    end = dimensionResource(id = R.dimen.cm_card_content_padding),
                                    bottom = dimensionResource(id = R.dimen.cm_card_padding)
                                )
                                .constrainAs(cardBodyRef) {
                                    // The other side of the horizontal chain with the image.
                                    start.linkTo(cardImageRef.end)
                                    end.linkTo(parent.end)
                                    top.linkTo(cardTitleRef.bottom)
                                    // Linking to the buttons' top, which links back to the body's
                                    // bottom, closes the vertical chain.
                                    bottom.linkTo(cardButtonsRef.top)
                                },
                            text = stringResource(id = it.body),
                            color = ASBTheme.colors.onSurface,
                            style = cmCardType.body1
                        )

                        // card divider
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(id = R.dimen.border_width_slim))
                                .background(ASBTheme.colors.onSurfaceLight)
                                .constrainAs(cardDividerRef) {
                                    // The divider spans the full width but has no top constraint,
                                    // so only its bottom edge is placed, directly above the button
                                    // row.
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    bottom.linkTo(cardButtonsRef.top)
                                }
                        )

                        // action buttons
                        Row(
                            modifier = Modifier
                                .constrainAs(cardButtonsRef) {
                                    // Both horizontal links, combined with fillToConstraints, make
                                    // the row as wide as the content area.
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    top.linkTo(cardBodyRef.bottom)
                                    bottom.linkTo(parent.bottom)
                                    width = Dimension.fillToConstraints
                                    // The row height is 30% of the content area's height, not a
                                    // fixed size, so the buttons grow with taller text.
                                    height = Dimension.percent(0.3f)
                                },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // negative
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.5f)
                                    .clickable(
                                        onClickLabel = null,
                                        role = Role.Button,
                                        onClick = {
                                            cmCardState.value?.onNegative()
                                            dismissCard()
                                        },
                                        indication = null,
                                        interactionSource = MutableInteractionSource()
                                    )
                            ) {
                                // Up to three lines fit before text is cut; this label is not
                                // given centre alignment in its Box, but the positive label is.
                                Text(
                                    text = stringResource(id = it.negativeText),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            dimensionResource(id = R.dimen.cm_card_margin_small)
                                        ),
                                    color = ASBTheme.colors.accent,
                                    softWrap = true,
                                    maxLines = 3,
                                    style = cmCardType.button,
                                )
                            }

                            // divider
                            Spacer(
                                modifier = Modifier
                                    .width(dimensionResource(id = R.dimen.border_width_slim))
                                    .fillMaxHeight()
                                    .background(ASBTheme.colors.onSurfaceLight)
                            )

                            // positive
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(
                                        onClickLabel = null,
                                        role = Role.Button,
                                        onClick = {
                                            cmCardState.value?.onPositive(
                                                fragment
                                            )
                                            dismissCard()
                                        },
                                        indication = null,
                                        interactionSource = MutableInteractionSource()
                                    )
                            ) {
                                // The Box is the row's last child, so fillMaxWidth takes only the
                                // width left after the negative half and the divider; for a 300 px
                                // row with a 1 px divider this gives 150, 1 and 149 px.
                                Text(
                                    text = stringResource(id = it.positiveText),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            dimensionResource(id = R.dimen.cm_card_margin_small)
                                        )
                                        .align(Alignment.Center),
                                    color = ASBTheme.colors.accent,
                                    softWrap = true,
                                    maxLines = 3,
                                    style = cmCardType.button.copy(
                                        fontWeight = FontWeight.SemiBold
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
