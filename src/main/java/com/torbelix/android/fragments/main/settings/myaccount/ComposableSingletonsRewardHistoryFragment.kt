package com.torbelix.android.fragments.main.settings.myaccount

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.myaccount.RewardHistoryScreen
import com.torbelix.android.ui.theme.ASBTheme

internal object ComposableSingletonsRewardHistoryFragment {
   var lambda1: @Composable (() -> Unit) =
      @Composable doNotSort@ {
         RewardHistoryScreen()
      }

   // Themed wrapper around the reward history screen
   var lambda2: @Composable (() -> Unit) =
      @Composable {
         // Looks up lambda1 when invoked, so reassigning it changes the content this wrapper
         // themes.
         ASBTheme { lambda1() }
      }
}
