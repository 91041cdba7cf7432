/*
 * A CmPageFragment whose nested helper always declines interception, and which reports destination
 * id 0 and an untracked screen.
 */
package com.torbelix.android.fragments.main.cm

import android.content.Context
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper

/**
 * CmRewardsSignIn page fragment implementation.
 */
class CmRewardsSignInFragment : CmPageFragment() {
    /** Interception helper that never intercepts */
    class Interception : CmInterceptionHelper() {
        /**
         * Returns false whatever the context, including null.
         */
        override fun shouldIntercept(applicationContext: Context?) = false
    }

    /** @inheritDoc */
    override fun getCurrentDestinationId(): Int = 0

    /** @inheritDoc */
    override fun getScreen() = TrackedScreen.Untracked

}
