/*
 * Defines a CmPageFragment screen that reports itself as untracked, returns 0 as its destination
 * id, and whose interception check always declines.
 */
package com.torbelix.android.fragments.main.cm

import android.content.Context
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper

class CmRewardsReferrerFragment : CmPageFragment()
{
    class Interception : CmInterceptionHelper() {
        override fun shouldIntercept(context: Context?): Boolean {
            return false
        }
    }

    override fun getScreen() = TrackedScreen.Untracked
    override fun getCurrentDestinationId(): Int = 0
}
