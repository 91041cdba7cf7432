/*
 * An untracked card with no display data or button IDs, whose interception check always answers
 * false.
 */
package com.torbelix.android.components.cm.cards

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper
import com.torbelix.android.navigation.NavSharedState

open class CmDefaultAppCard : CmCard() {

    override val screen: TrackedScreen get() = TrackedScreen.Untracked

    companion object {
        /**
         * Returns an anonymous subclass of this open card. The launcher and navigation state
         * arguments are not passed on to it.
         */
        fun newInstance(
            activityLauncher: ActivityResultLauncher<Intent>?,
            navSharedState: NavSharedState?,
        ): CmDefaultAppCard = object : CmDefaultAppCard() {}
    }

    class Interception : CmInterceptionHelper() {

        override fun shouldIntercept(context: Context?): Boolean {
            return false
        }
    }
}
