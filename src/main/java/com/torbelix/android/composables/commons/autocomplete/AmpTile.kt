/*
 * Draws one tile as a fixed-size speed-dial square: a circular card holding the tile's favicon,
 * with the tile name on one ellipsized line beneath it. The favicon state starts as null, and the
 * empty-icon drawable is shown until FaviconUtils.load passes a bitmap to its callback, whose
 * write to that state recomposes the image. Every tap target checks both view and onTileClick, so
 * the callback receives the tile only when neither is null.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons.autocomplete

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.amp.tiles.data.model.AmpTileView
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.homeSpeedDialType
import com.torbelix.android.utils.bitmap.FaviconUtils

/**
 * Single fast access tile, styled as a home speed dial
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun AmpTile(
  view: AmpTileView?,
  onTileClick: ((AmpTileView) -> Unit)? = null
) {
  // One interaction source is shared by the layout, the card and the image, so a press on any of
  // them is reported through the same source and drives the card's pressed state.
  val interaction = remember { MutableInteractionSource() }
  val context = LocalContext.current
  // remember keeps the loaded bitmap across recompositions; a null value selects the placeholder
  // drawable below.
  val favicon = remember { mutableStateOf<Bitmap?>(null) }
  // Does nothing when view or onTileClick is null, so a tile without a handler is inert rather
  // than failing.
  val action = {
    view?.let { onTileClick?.invoke(it) }
  }
  // This runs in the composable body, so each composition makes the call; its callback only writes
  // the remembered state.
  FaviconUtils.load(
      context = context,
      address = view?.faviconUrl,
      title = view?.name,
      iconPath = view?.faviconPath,
      inverted = false
  ) { bitmap ->
    favicon.value = bitmap
  }
  // The clickables below pass indication = null, so this ripple theme reaches only the Card's own
  // click feedback.
  CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {

    // Making the whole square clickable means taps outside the circle still run the action.
    ConstraintLayout(
        modifier = Modifier
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = { action() }
            )
            .size(dimensionResource(id = R.dimen.speed_dial_size))
    ) {
      val (icon, title) = createRefs()
      Box(
          modifier = Modifier
              .constrainAs(icon) {
                // The icon sits between the parent top and the title top, while the title sits
                // between the icon bottom and the parent bottom, so the two stack vertically
                // inside the tile.
                top.linkTo(parent.top)
                bottom.linkTo(title.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
              }
              .size(dimensionResource(id = R.dimen.icon_size_large))
              .fillMaxWidth(),
          contentAlignment = Alignment.CenterEnd
      ) {
        // The card has an onClick and also a clickable modifier, and both call the same action.
        Card(
            onClick = { action() },
            modifier = Modifier
                .clickable(
                    interactionSource = interaction,
                    indication = null,
                    onClick = { action() }
                ),
            shape = CircleShape,
            backgroundColor = ASBTheme.colors.surface,
            elevation = dimensionResource(id = R.dimen.no_elevation_card),
            interactionSource = interaction
        ) {
          // While no favicon has arrived, the ic_empty resource is turned into a bitmap on each
          // composition.
          Image(
              bitmap = (favicon.value
                  ?: FaviconUtils.getBitmapFromImage(
                      context = context,
                      res = R.drawable.ic_empty
                  ))
                  .asImageBitmap(),
              contentDescription = null,
              modifier = Modifier
                  .clickable(
                      interactionSource = interaction,
                      indication = null,
                      onClick = { view?.let { onTileClick?.invoke(it) } }
                  )
                  .padding(dimensionResource(id = R.dimen.speed_dial_icon_padding))
                  .background(
                      color = ASBTheme.colors.surface,
                      shape = CircleShape
                  )
                  .size(dimensionResource(id = R.dimen.icon_size_med))
          )
        }
      }
      // The !! makes a non-null view a precondition, even though the parameter type allows null.
      Text(
          text = view!!.name,
          modifier = Modifier
              .constrainAs(title) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(icon.bottom)
                bottom.linkTo(parent.bottom)
              }
              .padding(horizontal = dimensionResource(id = R.dimen.speed_dial_title_gap)),
          color = ASBTheme.colors.onBackground,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = homeSpeedDialType.body1
      )
    }
  }
}
