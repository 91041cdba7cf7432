/*
 * Feature implementation that reports speed dial as available and as a paid feature.
 */
package com.torbelix.android.speeddial.main

class SpeedDialManagerImpl : SpeedDialManager {
    override val available: Boolean = true
    override val paidFeature: Boolean = true
}
