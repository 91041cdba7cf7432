/*
 * Defines a page fragment that reports itself as untracked, returns destination id 0, and whose
 * nested interception helper always returns false from shouldIntercept.
 */
package com.torbelix.android.fragments.main.cm

import android.content.Context
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper

class CmConfirmAccountFragment : CmPageFragment() {
    override fun getScreen(): TrackedScreen = TrackedScreen.Untracked
    override fun getCurrentDestinationId(): Int = 0

    class Interception : CmInterceptionHelper() {
        override fun shouldIntercept(context: Context?): Boolean = false
    }
}
