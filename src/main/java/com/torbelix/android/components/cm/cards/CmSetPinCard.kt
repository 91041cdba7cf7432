/*
 * An untracked card with no display data or button IDs. Its Interception answers false to every
 * shouldIntercept call, whatever the context.
 */
package com.torbelix.android.components.cm.cards

import android.content.Context
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper

open class CmSetPinCard : CmCard() {

    override val screen: TrackedScreen get() = TrackedScreen.Untracked

    companion object {
        /**
         * Returns an anonymous subclass of this open card.
         */
        fun newInstance(): CmSetPinCard = object : CmSetPinCard() {}
    }

    class Interception : CmInterceptionHelper() {

        override fun shouldIntercept(context: Context?): Boolean {
            return false
        }
    }
}
