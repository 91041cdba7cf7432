/*
 * Shows the "choose a subscription" disclaimer as centered text in the theme's secondary
 * on-background color, with top and bottom padding the caller can override.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Both padding defaults are read from dimension resources while composing, so a caller can
 * override just one side and keep the other default.
 */
@Composable
fun ChooseASubscriptionDisclaimer(modifier: Modifier, topPadding: Dp = dimensionResource(R.dimen.pro_content_padding_large), bottomPadding: Dp = dimensionResource(R.dimen.pro_upsell_no_padding)) {
  // The padding is chained after the caller's modifier, so it ends up inside any padding the
  // caller already applied.
  Text(modifier = modifier.padding(top = topPadding, bottom = bottomPadding), text = stringResource(R.string.pro_upsellv6_choose_subscription), color = ASBTheme.colors.onBackgroundSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)}
