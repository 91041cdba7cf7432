package com.torbelix.android.composables.upsell.upsellv5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.avast.android.core.account.AccountState

// BuyV5 with no-op callbacks and sample data
internal val buyV5SampleContent: @Composable () -> Unit = {
  BuyV5(Modifier, true, {}, {}, {}, "Monthly text", null, null, AccountState.SIGNED_IN)
}
