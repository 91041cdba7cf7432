/*
 * Hilt module in the singleton component that builds the app's identity and setup objects once.
 * The app id and device id come first, from the context and the app-process flag. AppInfo is built
 * from those ids, and AppSetup from AppInfo. The OkHttpClient and AppInitializer are then drawn
 * from those singletons. Outside the app process both ids are empty strings.
 */
package com.avast.android.core.app

import android.content.Context
import androidx.preference.PreferenceManager
import com.avast.android.utils.app.AppId
import com.avast.android.utils.app.DeviceId
import com.avast.android.utils.app.IsAppProcess
import com.avast.android.utils.common.hardware.ProfileIdProvider
import com.torbelix.android.utils.HashUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.UUID
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun provideOkHttpClient(appSetup: AppSetup): OkHttpClient {
        // The client is taken from AppSetup rather than built here.
        return appSetup.httpClient
    }

    @Singleton
    @Provides
    fun provideAppSetup(
        appInfo: AppInfo
    ): AppSetup = with(appInfo) {
        // Only deviceId and appId come from AppInfo. The build version, package name, brand, env
        // and the 180-second refresh threshold are fixed values.
        AppSetup(
            deviceId = deviceId,
            appId = appId,
            appBuildVersion = "8.1.0",
            packageName = "com.avg.android.secure.browser",
            tokenRefreshScopeThresholdSeconds = 180L,
            brand = "AVG",
            env = "avg",
            appsFlyerApiKey = getAppsflyerApiKey()
        )
    }

    /** No AppsFlyer key ships with this build, so AppsFlyer stays off (see AnalyticsManagerImpl). */
    private fun getAppsflyerApiKey(): String = ""

    @Singleton
    @Provides
    fun provideAppInitializer(
        appInfo: AppInfo,
        appSetup: AppSetup
    ): AppInitializer {
        return AppInitializerImpl(appInfo, appSetup)
    }

    @AppId
    @Singleton
    @Provides
    fun provideAppId(
        @ApplicationContext context: Context,
        @IsAppProcess isAppProcess: Boolean
    ): String {
        return if (isAppProcess) {
            // AppInfo persists the id under this key, which keeps the id stable after the first run.
            val key = AppInfo.KEY_APPID
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // A new SHA-256 of a random UUID is computed on every call. It is used only as the
            // default when no id is stored yet, and it is not written here.
            val newAppId = HashUtils.SHA256(UUID.randomUUID().toString())

            sharedPreferences.getString(key, newAppId)!!
        } else {
            ""
        }
    }

    @Suppress("unused")
    @DeviceId
    @Singleton
    @Provides
    fun provideDeviceId(
        @ApplicationContext context: Context,
        @IsAppProcess isAppProcess: Boolean
    ): String {
        // Non-app processes get an empty device id and ProfileIdProvider is not called.
        return if (isAppProcess) ProfileIdProvider.getProfileId(context) else ""
    }

    /**
     * Taking both qualified ids as parameters makes Dagger resolve them before the AppInfo
     * constructor reads and writes preferences.
     */
    @Singleton
    @Provides
    fun provideAppInfo(
        @ApplicationContext context: Context,
        @DeviceId guid: String,
        @AppId appId: String,
        @IsAppProcess isAppProcess: Boolean
    ): AppInfo = AppInfo(guid, appId, context, isAppProcess)
}
