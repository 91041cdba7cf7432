/*
 * Holds preview lambdas that draw BenefitIcon with a plain Modifier and the ic_upgrade_location
 * drawable.
 */
package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torbelix.android.ui.R

// Preview content for BenefitIcon
internal object ComposableSingletonsBenefitIconKt {
    val `lambda-1`: @Composable () -> Unit = {
        BenefitIcon(Modifier, R.drawable.ic_upgrade_location)
    }

    /**
     * Passes the first lambda as Surface content, so the icon is drawn on Surface's default
     * background.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Surface(content = `lambda-1`)
    }

}
