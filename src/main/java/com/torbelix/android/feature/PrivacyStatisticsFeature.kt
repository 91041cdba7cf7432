/*
 * A free feature that is available when at least one StatType entry is available. The check runs
 * again on every read.
 */
package com.torbelix.android.feature

import com.torbelix.android.privacystatistics.StatType

object PrivacyStatisticsFeature: BrowserFeature {
    override val available: Boolean
        get() = StatType.values().any { it.available }

    override val paidFeature = false
}
