/*
 * Calls the legacy auth and billing HTTP endpoints through the remote request manager and returns
 * LegacyResponse objects. Each public method builds a URL and parameters and hands them to call.
 * call appends the parameters as a query string, attaches the repository's access token except on
 * the token exchange, sends the patched user agent and parses the UTF-8 body as JSON. Unparseable
 * replies and a missing purchase become a synthetic error response.
 */
package com.torbelix.android.legacy.api

import android.net.Uri
import com.android.billingclient.api.Purchase
import com.avast.android.utils.app.DeviceId
import com.torbelix.android.legacy.data.LegacyResponse
import com.torbelix.android.legacy.repo.LegacyRepository
import com.torbelix.android.legacy.repo.LegacyRepositoryImpl
import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.utils.LinkManager
import javax.inject.Inject

class LegacyRestApiImpl @Inject constructor(
	private val repository: LegacyRepository,
	private val requestManager: RemoteRequestManager
) : LegacyRestApi {
	private suspend fun call(
		url: String,
		params: Map<String, String>? = null,
		isTokenCall: Boolean = false
	): LegacyResponse {
		// Parameters go into the query string, for example code "42" and device "d1" give
		// ...user/login_email?instant_login_id=42&selector=d1.
		val apiUrl = with(Uri.parse(url).buildUpon()) {
			params?.forEach { appendQueryParameter(it.key, it.value) }
			build().toString()
		}

		val response = requestManager.load(
			apiUrl,
			accessToken = if (isTokenCall) null else (repository as LegacyRepositoryImpl).getAccessToken(),
			headers = mapOf("User-Agent" to UserAgentPatch.userAgent)
		)
		return try {
			val apiResponse = String(response.body, Charsets.UTF_8)
			// A null parse result and any decoding exception both become an error response;
			// exceptions from load itself propagate to the caller.
			LegacyResponse.fromJson(apiResponse)
				?: errorToResponse(null)
		} catch (e: Exception) {
			errorToResponse(e)
		}
	}

	override suspend fun confirmLogin(@DeviceId deviceId: String, code: String): LegacyResponse {
		return call(
			buildAuthUrl("user/login_email"),
			mapOf("instant_login_id" to code, "selector" to deviceId)
		)
	}

	override suspend fun refreshSummary(@DeviceId deviceId: String): LegacyResponse {
		// The device id is not sent; the summary is identified only by the access token.
		return call(buildAuthUrl("account/summary"))
	}

	override suspend fun refreshToken(@DeviceId deviceId: String): LegacyResponse {
		return call(
			buildAuthUrl("token/exchange"),
			mapOf("refresh_token" to ((repository as LegacyRepositoryImpl).getRefreshToken() ?: "")),
			isTokenCall = true
		)
	}

	override suspend fun registerSubscription(
		@DeviceId deviceId: String,
		subscription: Purchase?
	): LegacyResponse {
		// A null purchase returns an "unknown error" response without any network call.
		val receipt = subscription ?: return errorToResponse(null)
		return call(
			"${LinkManager.current().BILLING_API}api/v4/purchase/done",
			mapOf(
				"device_key" to deviceId,
				"app_version" to "5190",
				"packageName" to receipt.packageName,
				"orderId" to receipt.orderId.toString(),
				"productId" to receipt.skus[0],
				"developerPayload" to receipt.developerPayload,
				"purchaseTime" to receipt.purchaseTime.toString(),
				"purchaseToken" to receipt.purchaseToken,
				"purchaseState" to receipt.purchaseState.toString(),
			)
		)
	}

	override suspend fun requestLogin(@DeviceId deviceId: String, email: String): LegacyResponse {
		return call(
			buildAuthUrl("user/request_login_email"),
			mapOf("email" to email, "selector" to deviceId)
		)
	}

	companion object {
		/**
		 * The "auth.api" system property overrides the link manager's auth base, which must end
		 * with "/" because "v2/" is appended directly.
		 */
		private fun buildAuthUrl(path: String) = "${System.getProperty("auth.api", LinkManager.current().AUTH_API)}v2/$path"

		private fun errorToResponse(e: Throwable?): LegacyResponse {
			// The error has code -1 and carries the exception message, or "unknown error" when
			// there is none.
			return LegacyResponse(
				"ERROR", "internal", e?.message ?: "unknown error", -1, null
			)
		}
	}
}
