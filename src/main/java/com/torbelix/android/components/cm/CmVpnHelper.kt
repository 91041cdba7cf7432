package com.torbelix.android.components.cm

import com.torbelix.android.repo.props.repository.retrieveGlobalPropsRepository

interface CmVpnHelper {

    companion object {

        /**
         * All behaviour comes from the interface's default methods.
         */
        fun newInstance(): CmVpnHelper {
            return object : CmVpnHelper {

            }
        }

        /**
         * Props key holding the epoch-millisecond time of the first VPN turn-on.
         */
        const val KEY_VPN_TURNED_ON = "CM.Trigger.VpnTurnedOn"
    }

    // time = 0 -> vpn was never turned on
    fun getVpnTurnedOnTime(): Long =
        retrieveGlobalPropsRepository().getLong(KEY_VPN_TURNED_ON, 0L)!!

    fun vpnWasNeverTurnedOn(): Boolean =
        getVpnTurnedOnTime() == 0L

    /**
     * Only the first turn-on is recorded: a first call at time T stores T, and later calls see a
     * nonzero value and skip the write.
     */
    suspend fun setVpnTurnedOn() {
        if (vpnWasNeverTurnedOn()) {
            retrieveGlobalPropsRepository().set(KEY_VPN_TURNED_ON, System.currentTimeMillis())
        }
    }

}
