/*
 * Holds preview lambdas that draw BenefitText with a plain Modifier and the
 * pro_caption_vpnlocations string resource.
 */
package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torbelix.android.ui.R

// Preview content for BenefitText
internal object ComposableSingletonsBenefitTextKt {
    val `lambda-1`: @Composable () -> Unit = {
        BenefitText(Modifier, R.string.pro_caption_vpnlocations)
    }

    /**
     * Wraps the first lambda in a Surface, so the text is drawn on Surface's default background.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Surface(content = `lambda-1`)
    }

}
