/*
 * Holds shared composable lambdas for previewing the V4 buy screen; the second lambda shows the
 * first inside a material Surface by passing that same stored instance.
 */
package com.torbelix.android.composables.upsell.upsellv4

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.avast.android.core.account.AccountState

internal object ComposableSingletonsBuyV4Kt {

    // Preview content: the buy screen with sample prices for a signed-in account
    val `lambda-1`: @Composable () -> Unit = {
        BuyV4(
            Modifier,
            { },
            { },
            { },
            "RON 200",
            "RON 45",
            AccountState.SIGNED_IN
        )
    }

    /**
     * Surface takes lambda-1 as its content slot, so the sample-price buy screen appears on the
     * Surface.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Surface(content = `lambda-1`)
    }
}
