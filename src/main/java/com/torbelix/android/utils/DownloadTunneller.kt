package com.torbelix.android.utils

import com.torbelix.android.logic.system.NetworkCenter
import com.torbelix.android.mimic.IMimicManager
import com.torbelix.android.mimic.MimicManager
import com.torbelix.android.mimic.MimicState

/**
 * Starts a download, through the zone's Mimic tunnel when VPN is on: with VPN the download waits
 * (DEFERRED) until the tunnel reports connected, and fails if the tunnel goes down first.
 */
class DownloadTunneller(
    val zoneId: Long,
    val locationId: Long,
    private val vpnOn: Boolean,
    val tag: String
) : IMimicManager.MimicConnectionCallback {

    interface IDownloader {
        /** Called when the download may start (tunnel up or no VPN). */
        fun start()

        /** Called when the tunnel failed while the download was waiting. */
        fun fail()

        fun onTunnelChanged(enabled: Boolean)
    }

    enum class State { IDLE, DEFERRED, RUNNING }

    var state = State.IDLE
        private set

    private var downloader: IDownloader? = null
    private var tunnelOpened = false

    fun start(downloader: IDownloader) {
        this.downloader = downloader
        if (!vpnOn || openTunnel()) {
            safeStart()
        } else if (state == State.IDLE) {
            Logger.METAFS.d(DownloadTunnellerDeferredOpenMessage(this))
            state = State.DEFERRED
        }
    }

    /** Call once the download ends; closes the tunnel this download opened. */
    fun finished() {
        state = State.IDLE
        downloader = null
        if (vpnOn) closeTunnel()
    }

    /** Call when network reachability changes; a waiting download retries the tunnel. */
    fun networkChanged(connected: Boolean) {
        if (!vpnOn) return
        if (!connected) closeTunnel()
        else if (state == State.DEFERRED && openTunnel()) safeStart()
    }

    /** Returns true when the tunnel is already connected. */
    private fun openTunnel(): Boolean {
        if (tunnelOpened) {
            Logger.METAFS.d(DownloadTunnellerAlreadyOpenedMessage(this))
            return false
        }
        if (!NetworkCenter.isConnected()) {
            Logger.METAFS.d(DownloadTunnellerDeferredOpenMessage(this))
            return false
        }
        tunnelOpened = true
        val vaultManager = MimicManager.forVault(zoneId, locationId)
        val first = vaultManager.hasNoConsumers()
        vaultManager.registerCallback(this)
        vaultManager.connect(locationId, 0)
        val status = vaultManager.getCurrentState(locationId)
        Logger.METAFS.d(DownloadTunnellerOpenTunnelMessage(this, status, first))
        return MimicState.Helper.isConnected(status)
    }

    private fun closeTunnel() {
        if (!tunnelOpened) {
            Logger.METAFS.d(DownloadTunnellerCloseNotOpenMessage(this))
            return
        }
        tunnelOpened = false
        val vaultManager = MimicManager.forVault(zoneId, locationId)
        vaultManager.unregisterCallback(this)
        vaultManager.disconnect(locationId)
        val last = vaultManager.hasNoConsumers()
        Logger.METAFS.d(DownloadTunnellerCloseTunnelMessage(this, last))
        if (last) MimicManager.tearDownForVault(zoneId, locationId)
    }

    override fun onMimicStateChanged(nativeId: Long, newState: Byte) {
        if (newState == MimicState.DISCONNECTING || newState == MimicState.DISCONNECTED) {
            closeTunnel()
            if (state == State.DEFERRED) downloader?.fail()
        } else if (newState == MimicState.CONNECTED) {
            safeStart()
        }
        if (state == State.RUNNING) downloader?.onTunnelChanged(newState == MimicState.CONNECTED)
    }

    override fun onMimicStatsUpdated(nativeId: Long, rateIn: Long, rateOut: Long) {
        Logger.METAFS.v(DownloadTunnellerMimicStatsMessage(locationId, rateIn, rateOut))
    }

    private fun safeStart() {
        if (state == State.RUNNING) {
            Logger.METAFS.d(DownloadTunnellerAlreadyRunningMessage(this))
            return
        }
        Logger.METAFS.d(DownloadTunnellerStartingMessage(this))
        state = State.RUNNING
        downloader?.start()
    }
}
