/*
 * Implements AppInitializer by exposing the injected AppInfo and AppSetup as given.
 */
package com.avast.android.core.app

import javax.inject.Inject

class AppInitializerImpl @Inject constructor(
    override val appInfo: AppInfo,
    override val appSetup: AppSetup
) : AppInitializer
