/*
 * Carries one VPN center reply: a success flag, an optional message and CA text, and lists of
 * locations, mimics and DNS entries. It offers has-checks for which parts are present and a
 * multi-line toString.
 */
package com.torbelix.android.vpn.vpncenter

import com.torbelix.android.dns.data.DnsEntity
import com.torbelix.android.repo.entities.zone.LocationEntity
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.vpn.entities.FriskedMimic

class VpnCenterResponse(
    val success: Boolean, val message: String?, val locations: List<LocationEntity>,
    var mimics: List<FriskedMimic>, val dnses: List<DnsEntity>, val ca: String?
) {

    /**
     * A null, empty or whitespace-only ca all count as no certificate, because null compared with
     * true is false.
     */
    fun hasCert(): Boolean = ca?.isNotBlank() == true
    fun hasDnses(): Boolean = dnses.isNotEmpty()
    fun hasLocations(): Boolean = locations.isNotEmpty()
    fun hasMimics(): Boolean = mimics.isNotEmpty()

    override fun toString(): String {
        val joinedDnses: String = TentaUtils.joinItems("\n", null, dnses)
        val joinedLocations: String = TentaUtils.joinItems("\n", null, locations)
        val joinedMimics: String = TentaUtils.joinItems("\n", null, mimics)
        return "VpnCenterResponse:\ndnses: $joinedDnses\nlocations: $joinedLocations\nmimics: $joinedMimics\nca: $ca"
    }
}
