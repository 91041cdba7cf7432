/*
 * Marker feature interface that adds no members beyond BrowserFeature.
 */
package com.torbelix.android.speeddial.main

import com.torbelix.android.feature.BrowserFeature
import javax.inject.Singleton

@Singleton
interface SpeedDialManager : BrowserFeature
