/*
 * Registers one callback with ConnectivityManager and forwards network changes to NetworkCenter.
 * Each callback posts its work to the main thread, where availableNetworks is read and changed, so
 * the connected state follows that set. Capability updates are taken only from the active network,
 * while sync reads the active network directly for an immediate snapshot.
 */
package com.torbelix.android.logic.system

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.torbelix.android.utils.AppExecutor

/**
 * Watches the device networks and hands their state to [NetworkCenter] on the main thread.
 */
internal object LinkListener : ConnectivityManager.NetworkCallback() {

    /**
     * Networks reported available and not yet lost; with Wi-Fi and cellular both up, losing Wi-Fi
     * leaves one entry and connected stays true.
     */
    private val availableNetworks = HashSet<Network>()
    private var connectivityManager: ConnectivityManager? = null

    fun register(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        // Dropping any earlier registration first keeps a repeated register from adding the same
        // callback twice, which ConnectivityManager rejects.
        unregister(context)
        connectivityManager = cm
        cm.registerNetworkCallback(NetworkRequest.Builder().build(), this)
    }

    fun unregister(context: Context) {
        val cm = connectivityManager ?: context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Unregistering a callback that is not registered throws, so that failure is ignored.
        try { cm?.unregisterNetworkCallback(this) } catch (ignored: Exception) { }
        // Posted rather than run directly so the clear is ordered with the adds and removes posted
        // by the callbacks.
        AppExecutor.mainThread().execute { availableNetworks.clear() }
    }

    /** Reads the state of the active network now, without waiting for a callback. */
    fun sync(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val active = cm.activeNetwork
        active?.let { cm.getNetworkCapabilities(it) }?.let { NetworkCenter.setCapabilities(it) }
        // Link properties and the connected state are set even with no active network, as null and
        // false.
        NetworkCenter.setLinkProperties(active?.let { cm.getLinkProperties(it) })
        NetworkCenter.setConnected(active != null)
    }

    /** True when any network runs over a VPN transport. */
    fun isVpn(): Boolean {
        val cm = connectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.allNetworks.any { cm.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true }
    }

    override fun onAvailable(network: Network) {
        AppExecutor.mainThread().execute {
            availableNetworks.add(network)
            NetworkCenter.setConnected(true)
        }
    }

    override fun onLost(network: Network) {
        AppExecutor.mainThread().execute {
            availableNetworks.remove(network)
            NetworkCenter.setConnected(availableNetworks.isNotEmpty())
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Capabilities of a network other than the active one are dropped.
        if (connectivityManager?.activeNetwork != network) return
        AppExecutor.mainThread().execute { NetworkCenter.setCapabilities(networkCapabilities) }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        AppExecutor.mainThread().execute { NetworkCenter.setLinkProperties(linkProperties) }
    }
}
