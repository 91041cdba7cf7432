/*
 * Defines a CmPageFragment subclass that reports the Untracked screen and destination ID 0, with a
 * nested Interception helper whose shouldIntercept returns false for every context, null included.
 */
package com.torbelix.android.fragments.main.cm

import android.content.Context

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper

class CmRewardsRefereeFragment : CmPageFragment() {

    // View tracked screen.
    override fun getScreen() = TrackedScreen.Untracked

    // Current destination ID.
    override fun getCurrentDestinationId() = 0

    class Interception : CmInterceptionHelper() {
        override fun shouldIntercept(context: Context?) = false
    }
}
