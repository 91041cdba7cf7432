/*
 * Supplies the set of scan types this build offers, provided as a singleton through dependency
 * injection.
 */
package com.torbelix.android.securityscanner

import com.torbelix.android.securityscanner.model.ScanType
import javax.inject.Singleton

@Singleton
interface AvailableScans {
    fun getSet(): Set<ScanType>
}
