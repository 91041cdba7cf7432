/*
 * Holds app configuration values that default to empty strings or zero, and builds an OkHttp
 * client that is cached on first use.
 */
package com.avast.android.core.app

import com.avast.android.utils.app.AppId
import com.avast.android.utils.app.DeviceId
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Contains app specific configuration.
 *
 * @param packageName application package name
 */
data class AppSetup(
    @DeviceId
    val deviceId: String = "",
    @AppId
    val appId: String = "",
    val appBuildVersion: String = "",
    val packageName: String = "",
    val ipmCode: Long = 0,
    val brand: String = "",
    val partnerId: String = "",
    val appsFlyerApiKey: String = "",
    val tokenRefreshScopeThresholdSeconds: Long = 0L,
    val env: String = ""
) {
    /**
     * Always false; env is not read.
     */
    val isStaging: Boolean
        get() = false

    /**
     * Built once on first access and reused; calling httpClient() directly makes a new client each
     * time.
     */
    val httpClient: OkHttpClient by lazy { httpClient() }

    fun httpClient(): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Level NONE means the interceptor logs nothing.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // Only the connect timeout is set, to 10 seconds.
        return OkHttpClient.Builder().retryOnConnectionFailure(true)
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(httpLoggingInterceptor)
            .build()
    }
}
