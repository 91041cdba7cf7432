/*
 * Renders the body of a promo card as a composable that is called like a function. A Box holds an
 * optional close button at the top start and a full-width column. The column holds an optional
 * image, the title, the content text and a constraint-layout section. The card, the shared
 * MutableState, the coroutine scope and the callbacks are all fixed at construction. The close
 * button uses the scope and state, and the click, long-click and dismiss callbacks and the
 * dismissible flag pass on to PromoCardConstraintLayout.
 */
package com.torbelix.android.composables.home

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.torbelix.android.foreground.cards.PromoCard
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.homeScreenCardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Body of a promo card: close button, optional image, title, content text and
 * the card's constraint layout section.
 */
internal class PromoCardContent(
	private val context: Context,
	private val state: MutableState<Boolean>,
	private val card: PromoCard,
	private val onDismiss: () -> Unit,
	private val onClick: () -> Unit,
	private val onLongClick: () -> Unit,
	private val scope: CoroutineScope,
	private val dismissible: Boolean,
) {
	/**
	 * As an operator, invoke lets a caller write PromoCardContent(...)() inside a composition.
	 */
	@Composable
	operator fun invoke() {
		Box(modifier = Modifier) {
			// The close button is built only for a non-null, nonzero closeTint, so a tint of 0 or
			// null leaves no close button here.
			if (card.closeTint != null && card.closeTint != 0) {
				// closeCard runs in a coroutine on the given scope, so the click handler returns
				// at once; it receives the same state that goes to the constraint layout.
				IconButton(
					onClick = { scope.launch { closeCard(card, state) } },
					modifier = Modifier.align(Alignment.TopStart),
					content = { PromoCardCloseIcon(card) },
				)
			}
			Column(
				modifier = Modifier.fillMaxWidth(),
				verticalArrangement = Arrangement.Top
			) {
				card.imageUrl?.let {
					// An empty URL is treated like null: no GlideImage is built, so nothing is
					// loaded.
					if (it.isNotEmpty()) {
						// FillWidth scales the image to the column's full width.
						GlideImage(
							imageModel = { PromoCardImageModel(card) },
							imageOptions = ImageOptions(contentScale = ContentScale.FillWidth)
						)
					}
				}
				// orEmpty turns a null title into an empty string, so the Text and its padding
				// still take space.
				Text(
					text = card.getTitle(context).orEmpty(),
					color = ASBTheme.colors.onBackground,
					style = homeScreenCardType.body1,
					modifier = Modifier
						.padding(
							start = dimensionResource(R.dimen.card_padding_horizontal),
							top = dimensionResource(R.dimen.card_padding_vertical),
							end = dimensionResource(R.dimen.card_padding_horizontal),
						)
						.fillMaxWidth()
				)
				// Uses the same insets as the title, but a fixed 16sp size instead of a theme text
				// style.
				Text(
					text = card.getContent(context).orEmpty(),
					color = ASBTheme.colors.onBackground,
					fontSize = 16.sp,
					textAlign = TextAlign.Start,
					modifier = Modifier
						.padding(
							start = dimensionResource(R.dimen.card_padding_horizontal),
							top = dimensionResource(R.dimen.card_padding_vertical),
							end = dimensionResource(R.dimen.card_padding_horizontal),
						)
						.fillMaxWidth()
				)
				// All callbacks, the shared state and the dismissible flag are forwarded unchanged
				// to PromoCardConstraintLayout.
				ConstraintLayout(
					modifier = Modifier
						.fillMaxWidth()
						.padding(end = dimensionResource(R.dimen.card_padding_horizontal)),
					content = {
						PromoCardConstraintLayout(
							card = card,
							onDismiss = onDismiss,
							dismissible = dismissible,
							onClick = onClick,
							state = state,
							onLongClick = onLongClick,
							context = context,
						)
					}
				)
			}
		}
	}
}
