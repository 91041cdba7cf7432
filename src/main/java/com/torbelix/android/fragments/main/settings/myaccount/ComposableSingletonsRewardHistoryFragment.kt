package com.torbelix.android.fragments.main.settings.myaccount

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.myaccount.RewardHistoryScreen
import com.torbelix.android.ui.theme.ASBTheme

internal object ComposableSingletonsRewardHistoryFragment {
   var rewardHistoryScreen: @Composable (() -> Unit) =
      @Composable doNotSort@ {
         RewardHistoryScreen()
      }

   // Themed wrapper around the reward history screen
   var themedRewardHistoryScreen: @Composable (() -> Unit) =
      @Composable {
         // Looks up rewardHistoryScreen when invoked, so reassigning it changes the content this wrapper
         // themes.
         ASBTheme { rewardHistoryScreen() }
      }
}
