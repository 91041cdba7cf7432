/*
 * Holds preview lambdas that draw BuyV1V2V3 with sample text, prices and a signed-in account,
 * wrapped in a Surface.
 */
package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.avast.android.core.account.AccountState

// Preview content for BuyV1V2V3 with sample prices and no-op callbacks
internal object ComposableSingletonsBuyV1V2V3Kt {
    /**
     * The arguments are positional, so their order must follow BuyV1V2V3's parameter list; the
     * three empty lambdas make taps do nothing.
     */
    val `lambda-1`: @Composable () -> Unit = {
        BuyV1V2V3(
            Modifier,
            {},
            {},
            {},
            "Monthly text",
            "RON 200",
            "RON 45",
            1,
            AccountState.SIGNED_IN
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        Surface(content = `lambda-1`)
    }

}
