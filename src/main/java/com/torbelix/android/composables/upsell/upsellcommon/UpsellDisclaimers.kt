package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

/** Tells that the trial is free for seven days and can be cancelled before any charge. */
@Composable
fun SevenDayTrialDisclaimer(modifier: Modifier = Modifier, color: Color = ASBTheme.colors.onBackgroundSecondary) {
    Text(
        text = stringResource(id = AppResources.string.pro_seven_day_trial_disclaimer),
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}

/** The money-back guarantee line of upsell variant 1. */
@Composable
fun UpsellV1MoneyBackPolicy(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = AppResources.string.pro_money_back_policy),
        modifier = modifier,
        color = ASBTheme.colors.onBackgroundSecondary,
        fontSize = 14.sp,
        textAlign = TextAlign.Start
    )
}

/** The money-back guarantee line of upsell variants 2 and 3. */
@Composable
fun UpsellV2MoneyBackPolicy(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = AppResources.string.pro_money_back_policy),
        modifier = modifier,
        color = ASBTheme.colors.accent,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}
