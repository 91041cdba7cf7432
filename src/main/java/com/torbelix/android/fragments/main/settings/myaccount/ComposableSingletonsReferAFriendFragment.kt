package com.torbelix.android.fragments.main.settings.myaccount

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.myaccount.ReferAFriendScreen
import com.torbelix.android.ui.theme.ASBTheme

internal object ComposableSingletonsReferAFriendFragment {
   var referAFriendScreen: @Composable (() -> Unit) =
      @Composable doNotSort@ {
         /** Refer a friend screen */
         ReferAFriendScreen()
      }

   // Themed wrapper around the refer a friend screen
   var themedReferAFriendScreen: @Composable (() -> Unit) =
      @Composable {
         // Reads referAFriendScreen at each call, so reassigning that var changes what renders inside the
         // theme.
         ASBTheme { referAFriendScreen() }
      }
}
