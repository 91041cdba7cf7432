/*
 * Implements reload by fetching through VpnCenterSync and acting only on a successful response. It
 * first persists the node data inside a repository transaction and stores the certificate
 * authority in the background. It then builds a Frisky ping list from the mimics and hands it to
 * the FastestManager. If persistence throws, pinging never starts. Errors are logged and turned
 * into a false result instead of propagating.
 */
package com.torbelix.android.vpn.vpncenter

import com.torbelix.android.vpn.PingResultListener

import android.content.Context

import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.main.RepoTransaction
import com.torbelix.android.utils.Logger
import com.torbelix.android.vpn.FastestManager
import com.torbelix.android.vpn.FastestManagerImpl

import dagger.hilt.android.qualifiers.ApplicationContext

import frisky.Frisky
import frisky.PingList

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VpnSyncImpl(
	@ApplicationContext context: Context,
	private val vpnCenterRepository: VpnCenterRepository,
	private val fastestManager: FastestManager,
	private val repoTransaction: RepoTransaction,
	@IoDispatcher ioDispatcher: CoroutineDispatcher,
) : VpnSync {

	/**
	 * Launched jobs are not tied to reload, so reload can return true before the CA write has
	 * finished.
	 */
	private val scope = CoroutineScope(ioDispatcher)

	private fun insertCenterResponse(centerResponse: VpnCenterResponse) {
		try {
			val added = vpnCenterRepository.insertVpnCenterResponse(centerResponse)
			// Reads indexes 0, 1 and 2 as the dns, location and mimic counts, so the returned
			// array needs at least three entries.
			Logger.VPNCENTER.v {
				"added\n${added[0]} dnses\n${added[1]} locations\n${added[2]} mimics"
			}
		} catch (e: Exception) {
			Logger.VPNCENTER.e { "Failed to persist data: $centerResponse" }
			throw e
		}
	}

	private fun updateFastestManager(response: VpnCenterResponse) {
		if (response.locations == null) {
			// ignore
			return
		}
		(fastestManager as? FastestManagerImpl)?.let { fm ->
			var pingList: PingList? = null
			if (response.locations != null && response.mimics != null) {
				pingList = Frisky.newPingList()

				// create frisky ping list
				response.mimics.forEach { mimic ->
					if (mimic.friskyPort == 0) {
						return@forEach
					}
					// Mimics whose address gives no host string are skipped as well.
					val ipString = mimic.ipAddress.toAddr().hostAddress ?: return@forEach
					val id = mimic.locationId
					val port = mimic.friskyPort
					// Only version 4 maps to "tcp4"; every other value, including 0, becomes
					// "tcp6".
					val ver = when (mimic.ipVersion) {
						4 -> 4
						else -> 6
					}
					val weight = mimic.friskyWeight
					pingList?.add(
						id, ipString, port, "tcp$ver",
						weight, PingResultListener(fm)
					)
				}
			}
			pingList?.let {
				fm.startFrisky(it)
			}
		}
	}

	/**
	 * Persist data
	 */
	private fun persistData(response: VpnCenterResponse) {
		try {
			// The first true branch wins, and all three insert the same whole response, so a
			// response with only mimics is still inserted exactly once.
			when {
				(response.hasDnses()) -> {
					repoTransaction.runInTransaction(true) {
						insertCenterResponse(response)
					}
				}
				(response.hasLocations()) -> {
					repoTransaction.runInTransaction(true) {
						insertCenterResponse(response)
					}
				}
				(response.hasMimics()) -> {
					repoTransaction.runInTransaction(true) {
						insertCenterResponse(response)
					}
				}
				else -> {
					// center response was not persisted so we reflect it with log
					Logger.VPNCENTER.v { "no node data parsed from $response" }
				}
			}
			// The CA check sits outside the when, so a certificate is stored even when no node
			// data was inserted.
			if (response.hasCert()) {
				// store the certificate authority in the background
				scope.launch {
					fastestManager.fastestVpnRepository.setCertAuthorityValue(response.ca)
				}
			}
		} catch (e: Exception) {
			Logger.VPNCENTER.e { "caught $e, throwing forward" }
			// The rethrow reaches reload's catch, which turns it into a false result.
			throw e
		}
	}

	override fun reload(api: Int): Boolean {
		try {
			val response = VpnCenterSync().load(api)
			// A failed response is dropped entirely, including any partial data it carries.
			if (response.success) {
				persistData(response)
				updateFastestManager(response)
				return true
			}
		} catch (e: Exception) {
			Logger.VPNCENTER.e { e }
		}
		return false
	}
}
