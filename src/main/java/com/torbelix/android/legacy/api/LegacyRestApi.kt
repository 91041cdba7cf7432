package com.torbelix.android.legacy.api

import com.android.billingclient.api.Purchase
import com.torbelix.android.legacy.data.LegacyResponse

/** The legacy account and billing REST calls; each names the device it is made for. */
interface LegacyRestApi {
    suspend fun confirmLogin(deviceId: String, code: String): LegacyResponse
    suspend fun refreshSummary(deviceId: String): LegacyResponse
    suspend fun refreshToken(deviceId: String): LegacyResponse
    suspend fun registerSubscription(deviceId: String, subscription: Purchase?): LegacyResponse
    suspend fun requestLogin(deviceId: String, email: String): LegacyResponse
}
