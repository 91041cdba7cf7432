package com.avast.android.core.app

/**
 * Holds the app information and configuration set up at start.
 */
interface AppInitializer {
    val appInfo: AppInfo
    val appSetup: AppSetup
}
