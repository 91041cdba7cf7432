package com.torbelix.android.engine

import com.torbelix.android.feature.BrowserFeature
import com.torbelix.android.jobs.AvScanWorkManager

import javax.inject.Singleton

/**
 * Common interface contract for the antivirus feature.
 */
@Singleton
interface AvManager : BrowserFeature {

    /**
     * Instance of [AvScanWorkManager].
     */
    val scanJob: AvScanWorkManager

}
