/*
 * Draws one autocomplete row for an ad, laid out in a ConstraintLayout: a remotely loaded icon,
 * the ad term as a title, an accent "suggestion" badge and the brand domain below. A tap on the
 * row or the icon passes ad.clickUrl to onAutoCompleteAdItem. A long press on the row passes
 * ad.clickUrl to onCopyUp, while the trailing button passes the brand domain to onCopyUp instead.
 * The icon bitmap lives in remembered state that a Glide callback fills in, so the row first draws
 * with a fallback drawable and recomposes once the bitmap arrives.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons.autocomplete

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torbelix.android.amp.suggestions.data.Ad
import com.torbelix.android.metafs.bitmap.RemoteImageModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.autoCompleteAdItemType
import com.torbelix.android.utils.bitmap.FaviconUtils

/**
 * Both callbacks take a String, and which string they get depends on the gesture: the URL for a
 * tap or long press, and the domain for the trailing button.
 */
@Composable
@ExperimentalFoundationApi
internal fun AutoCompleteAdItem(
    ad: Ad,
    onAutoCompleteAdItem: (String) -> Unit,
    onCopyUp: (String) -> Unit
) {
    // The context is needed both for the Glide request and for decoding the fallback drawable when
    // no bitmap has loaded yet.
    val context = LocalContext.current
    // This source feeds only the icon's own clickable, which has a null indication, so a tap on
    // the icon shows no feedback of its own.
    val interaction = remember{ MutableInteractionSource() }
    // This stays null until Glide delivers a bitmap, and remember keeps it across recompositions.
    // Writing it makes the Image below recompose with the loaded bitmap.
    val icon = remember { mutableStateOf<Bitmap?>(null) }

    // On failure, Glide hands the error drawable to onLoadFailed, which this target does not
    // override. The state therefore stays null and the Image keeps its own fallback.
    Glide.with(context)
        .asBitmap()
        .load(RemoteImageModel(ad.imageUrl))
        .error(R.drawable.ic_autocomplete_no_resource)
        .into(object : CustomTarget<Bitmap>() {
            // This assignment is the only write to icon, and it triggers the recomposition that
            // swaps the fallback for the loaded image.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                icon.value = resource
            }

            // CustomTarget requires this override, and it is empty, so a clear does not touch the
            // icon state.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

    // Ripples from the row's combinedClickable and from the IconButton inside this block use
    // GreenRippleTheme.
    CompositionLocalProvider(
        LocalRippleTheme provides GreenRippleTheme
    ) {
        // The whole row is clickable: a tap opens ad.clickUrl through onAutoCompleteAdItem, and a
        // long press sends the same URL to onCopyUp.
        ConstraintLayout(modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    onClick = { onAutoCompleteAdItem(ad.clickUrl) },
                    onLongClick = { onCopyUp(ad.clickUrl) }
                )
        ) {
            // There is one reference per child. Because every reference exists before any
            // constrainAs block runs, children can link to siblings declared after them, as the
            // icon does with titleRef.
            val (iconRef, titleRef, subtitleRef, separatorRef, copyUpRef) = createRefs()
            // Modifiers apply from outer to inner. The outer size and padding set the slot, and
            // the inner padding shrinks the circular surface background, with the last size
            // bounding the drawn image. When icon is null, the fallback drawable is decoded
            // through FaviconUtils on each composition.
            Image(
                bitmap = icon.value?.asImageBitmap() ?:
                FaviconUtils.getBitmapFromImage(context,R.drawable.ic_autocomplete_no_resource).asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.autocomplete_ad_icon_size))
                    .padding(
                        start = dimensionResource(id = R.dimen.addressbar_vmargin),
                        top = dimensionResource(id = R.dimen.addressbar_vmargin),
                        end = dimensionResource(id = R.dimen.autocomplete_separator_half)
                    )
                    .constrainAs(iconRef) {
                        // Linking top and bottom to the title, not to the parent, centers the icon
                        // on the title line instead of on the whole row.
                        start.linkTo(parent.start)
                        end.linkTo(titleRef.start)
                        top.linkTo(titleRef.top)
                        bottom.linkTo(titleRef.bottom)
                    }
                    .clickable(
                        interactionSource = interaction,
                        indication = null,
                        onClick = { onAutoCompleteAdItem(ad.clickUrl) })
                    .padding(dimensionResource(R.dimen.speed_dial_icon_padding))
                    .background(
                        color = ASBTheme.colors.surface,
                        shape = CircleShape
                    )
                    .size(dimensionResource(R.dimen.icon_size_med))
            )

            // The title spans from the icon's end to the copy button's start, so a long term is
            // cut to one ellipsized line.
            Text(
                text = ad.term,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.autocomplete_separator_half),
                        top = dimensionResource(id = R.dimen.addressbar_vmargin),
                        end = dimensionResource(id = R.dimen.autocomplete_separator_half)
                    )
                    .constrainAs(titleRef) {
                        start.linkTo(iconRef.end)
                        top.linkTo(parent.top)
                        end.linkTo(copyUpRef.start)
                        // fillToConstraints makes the width follow these links, not the text's own
                        // width, which is what lets the ellipsis apply.
                        width = Dimension.fillToConstraints
                    },
                color = ASBTheme.colors.onBackgroundSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The badge starts under the title and sits bottom-aligned with the subtitle, to its
            // left. Its clip and background come before the width and height, so the rounded
            // accent shape is drawn inside the padding.
            Box(modifier = Modifier
                .constrainAs(separatorRef
                ) {
                    start.linkTo(titleRef.start)
                    end.linkTo(subtitleRef.start)
                    bottom.linkTo(subtitleRef.bottom)
                }
                .padding(
                    start = dimensionResource(id = R.dimen.autocomplete_separator_half),
                    top = dimensionResource(id = R.dimen.autocomplete_separator_half),
                    end = dimensionResource(id = R.dimen.autocomplete_separator_half),
                    bottom = dimensionResource(id = R.dimen.addressbar_vmargin))
                .clip(RoundedCornerShape(
                    dimensionResource(
                        R.dimen.widget_default_card_size
                    )))
                .background(ASBTheme.colors.accent)
                .width(
                    dimensionResource(id = R.dimen.autocomplete_suggested_icon_width)
                ).height(
                    dimensionResource(id = R.dimen.autocomplete_suggested_icon_height)
                )
            ) {
                // The badge text comes from a string resource, is centered in the box and uses the
                // onAccent color.
                Text(
                    text = stringResource(id = R.string.suggestion),
                    modifier = Modifier.align(Alignment.Center),
                    color = ASBTheme.colors.onAccent,
                    style = autoCompleteAdItemType.caption
                )
            }

            // A null brandDomain becomes an empty string, which is both shown as the subtitle and
            // passed to onCopyUp by the button.
            val brandDomain = ad.brandDomain ?: ""
            Text(
                text = brandDomain,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.autocomplete_separator_half),
                        top = dimensionResource(id = R.dimen.autocomplete_separator_half),
                        end = dimensionResource(id = R.dimen.autocomplete_separator_half),
                        bottom = dimensionResource(id = R.dimen.addressbar_vmargin)
                    )
                    .constrainAs(subtitleRef) {
                        // The subtitle starts at the badge's end and fills up to the copy button.
                        // The badge's end is linked back to it, so the two sit side by side.
                        start.linkTo(separatorRef.end)
                        top.linkTo(titleRef.bottom)
                        end.linkTo(copyUpRef.start)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                color = ASBTheme.colors.accent,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = autoCompleteAdItemType.subtitle1
            )

            // The button is pinned to the row's end and centered vertically. Its tap sends
            // brandDomain, not clickUrl, to onCopyUp.
            IconButton(
                onClick = {
                    onCopyUp(brandDomain)
                },
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.autocomplete_separator_half))
                    .constrainAs(copyUpRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
            ) {
            }
        }
    }
}

/**
 * This preview entry point wraps its content in ASBTheme so that theme colors and types resolve in
 * the tooling.
 */
@ExperimentalFoundationApi
@Preview
@Composable
fun AutoCompleteAdItemPreview(){
    ASBTheme {
    }
}
