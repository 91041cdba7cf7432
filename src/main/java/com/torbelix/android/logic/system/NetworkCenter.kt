/*
 * Holds process-wide network state in plain fields that the internal setters fill, and exposes it
 * through getters, a StateFlow and registered listeners. warmup registers and then syncs
 * LinkListener before refreshing the VPN service, and tearDown unregisters it. setConnected passes
 * every update to the listeners, but pushes to the flow and widgets only on an actual change.
 */
package com.torbelix.android.logic.system

import android.content.Context
import android.net.LinkProperties
import android.net.NetworkCapabilities
import com.torbelix.android.mimic.MimicVpnService
import com.torbelix.android.widgets.utils.retrieveAppWidgetManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.torbelix.android.utils.log

object NetworkCenter {

    private var connected = false
    private var metered = false
    private var vpn = false
    private var capabilities: NetworkCapabilities? = null
    private var linkProperties: LinkProperties? = null

    private val listeners = ArrayList<NetworkListener>()
    private val connectedState = MutableStateFlow(false)

    fun asString() = "network " + (if (connected) "" else "not ") + "connected, " +
            (if (metered) "" else "un") + "metered, " + (if (vpn) "" else "not ") + "vpn, " +
            "addresses: ${linkProperties?.linkAddresses?.joinToString() ?: "null!"}"

    /**
     * Any exception from LinkListener is logged and reported as no VPN.
     */
    fun hasVpnNetwork(): Boolean = try { LinkListener.isVpn() } catch (e: Exception) { log { e }; false }

    fun isConnected() = connected

    fun isConnectedFlow(): StateFlow<Boolean> = connectedState

    fun registerNetworkListener(listener: NetworkListener) { listeners.add(listener) }

    internal fun setCapabilities(netCapabilities: NetworkCapabilities?) {
        capabilities = netCapabilities
        // A null argument throws here even though the parameter is nullable; each flag is the
        // inverse of the NOT_METERED or NOT_VPN capability.
        metered = !capabilities!!.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        vpn = !capabilities!!.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
    }

    internal fun setConnected(isConnected: Boolean) {
        val stateChange = connected != isConnected
        connected = isConnected
        // Listeners hear every call, so true then true notifies them twice, while the flow and
        // widgets update only once.
        listeners.forEach { it.onNetworkChanged(isConnected) }
        if (stateChange) {
            connectedState.value = connected
            retrieveAppWidgetManager().updateWidgets()
        }
    }

    internal fun setLinkProperties(properties: LinkProperties?) { linkProperties = properties }

    fun tearDown(context: Context) { LinkListener.unregister(context) }

    fun unregisterNetworkListener(listener: NetworkListener) { listeners.remove(listener) }

    fun warmup(context: Context) {
        val listener = LinkListener
        listener.register(context)
        listener.sync(context)
        MimicVpnService.refreshVpn(context, "app-start")
    }

    interface NetworkListener {

        fun onNetworkChanged(connected: Boolean)
    }
}
