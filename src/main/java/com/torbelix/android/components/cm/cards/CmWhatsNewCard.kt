/*
 * An untracked card built with a nullable context, with no display data or button IDs. Its
 * Interception answers false from shouldIntercept for every context.
 */
package com.torbelix.android.components.cm.cards

import android.content.Context
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper

open class CmWhatsNewCard(val context: Context?) : CmCard() {

    override val screen: TrackedScreen get() = TrackedScreen.Untracked

    companion object {
        fun newInstance(context: Context?): CmWhatsNewCard = object : CmWhatsNewCard(context) {}
    }

    class Interception : CmInterceptionHelper() {

        override fun shouldIntercept(context: Context?): Boolean {
            return false
        }
    }
}
