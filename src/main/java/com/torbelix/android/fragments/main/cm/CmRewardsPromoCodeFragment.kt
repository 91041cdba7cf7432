/*
 * Defines a CmPageFragment whose nested interception helper declines every context, and which
 * reports destination id 0 and an untracked screen.
 */
package com.torbelix.android.fragments.main.cm

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper

@StabilityInferred(parameters = 1)
class CmRewardsPromoCodeFragment : CmPageFragment() {

    @StabilityInferred(parameters = 1)
    class Interception : CmInterceptionHelper() {
        /**
         * Returns false for any context, null included.
         */
        override fun shouldIntercept(context: Context?) =
            false
    }

    override fun getCurrentDestinationId(): Int = 0

    override fun getScreen(): TrackedScreen = TrackedScreen.Untracked

}
