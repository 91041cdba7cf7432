/*
 * Collects the results of one VPN center load and turns them into a VpnCenterResponse. Raw gRPC
 * messages pass through the VpnCenterMap mappers before they are stored, and already-mapped
 * entities can be added directly with the External methods. Each setter returns the builder so
 * calls can be chained, and build assembles the response from whatever has been gathered so far.
 */
package com.torbelix.android.vpn.vpncenter

import com.torbelix.android.dns.data.DnsEntity
import com.torbelix.android.grpc.vpncenter.Dns
import com.torbelix.android.grpc.vpncenter.Location
import com.torbelix.android.repo.entities.zone.LocationEntity
import com.torbelix.android.vpn.entities.FriskedMimic

class VpnCenterResponseBuilder {
	/**
	 * Starts true, and within this class only failed() clears it, so a builder that never hits an
	 * error yields a successful response.
	 */
	var success = true
	var message: String? = null
	var ca: String? = null
	var locations = mutableListOf<LocationEntity>()
	var mimics = mutableListOf<FriskedMimic>()
	var dnses = mutableListOf<DnsEntity>()

	fun failed(): VpnCenterResponseBuilder {
		success = false
		return this
	}

	fun setMessage(message: String?): VpnCenterResponseBuilder {
		this.message = message
		return this
	}

	fun setCertAuthority(ca: String): VpnCenterResponseBuilder {
		this.ca = VpnCenterMap.CERTAUTHORITY.mapResult(ca)
		return this
	}

	fun addDns(dns: Dns): VpnCenterResponseBuilder {
		this.dnses.add(VpnCenterMap.DNS.mapResult(dns))
		return this
	}

	fun addLocation(location: Location): VpnCenterResponseBuilder {
		// One mapped Location carries both its location entity and its mimics, so both lists grow
		// from a single call.
		VpnCenterMap.LOCATION.mapResult(location).also {
			this.locations.add(it.location)
			this.mimics.addAll(it.mimics)
		}
		return this
	}

	fun addLocationExternal(location: LocationEntity): VpnCenterResponseBuilder {
		this.locations.add(location)
		return this
	}

	fun addMimicExternal(mimic: FriskedMimic): VpnCenterResponseBuilder {
		this.mimics.add(mimic)
		return this
	}

	fun build(): VpnCenterResponse {
		return VpnCenterResponse(
			success,
			message,
			locations,
			mimics,
			dnses,
			ca
		)
	}
}
