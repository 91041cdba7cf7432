@file:JvmName("SecurityScanEntryPointKt")

package com.torbelix.android.securityscanner.data

import android.content.Context
import com.torbelix.android.securityscanner.SecurityScanManager
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * To keep the dependency chain in order, by feeding a static global singleton
 * from a dependency injection obtained in runtime.
 *
 * Hilt doesn't impose (through annotations) a way or other, to get a singleton instance.
 * It leaves up to the developer to tackle it -statically at compile time-.
 *
 */
fun retrieveSecurityScanManager(@ApplicationContext appContext: Context = App.getInstance()): SecurityScanManager =
    EntryPointAccessors.fromApplication(appContext, SecurityScanEntryPoint::class.java).securityScannerManager()
