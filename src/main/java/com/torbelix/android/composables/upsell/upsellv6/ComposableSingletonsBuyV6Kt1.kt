/*
 * Holds one composable lambda that calls BuyV6 with fixed sample values: a bare Modifier, three
 * do-nothing callbacks, a label, two price strings, true, and a signed-in account state.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.avast.android.core.account.AccountState

internal object ComposableSingletonsBuyV6Kt1 {
    /**
     * The arguments are positional, so they must follow BuyV6's parameter order; the two price
     * strings share a type and could swap unnoticed.
     */
    val instance: @Composable () -> Unit = {
        BuyV6(
            Modifier,
            ComposableSingletonsBuyV6KtLambda1_1.instance,
            ComposableSingletonsBuyV6KtLambda1_2.instance,
            ComposableSingletonsBuyV6KtLambda1_3.instance,
            "Monthly buy",
            "RON 200",
            "RON 45",
            true,
            AccountState.SIGNED_IN,
        )
    }
}
