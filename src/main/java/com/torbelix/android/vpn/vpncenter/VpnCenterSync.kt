/*
 * Runs one blocking fetch from the VPN center over a single gRPC channel. Checks on api decide
 * which calls run, in this order: the DNS stream, the location stream, then the certificate
 * authority call. An exception stops the remaining calls, marks the response failed and keeps its
 * message. Data already collected stays in the builder.
 */
package com.torbelix.android.vpn.vpncenter

import com.torbelix.android.grpc.vpncenter.CertsRequest
import com.torbelix.android.grpc.vpncenter.DnsRequest
import com.torbelix.android.grpc.vpncenter.LocationRequest
import com.torbelix.android.grpc.vpncenter.VpnCenterGrpc
import com.torbelix.android.utils.LinkManager
import com.torbelix.android.utils.Logger

class VpnCenterSync {
	fun load(api: Int): VpnCenterResponse {

		val channel = com.torbelix.android.grpc.vpncenter.VpnCenterSync.channel()

		val builder = VpnCenterResponseBuilder()

		try {
			// DNS stubs
			run {
				if (VpnCenterAPI.Helper.isDnses(api)) {
					val request = DnsRequest.newBuilder().build()
					val stream = VpnCenterGrpc.newBlockingStub(channel).dnses(request)
					// The blocking iterator waits for each message; a server or transport error is
					// thrown from hasNext or next and lands in the catch below.
					while (stream.hasNext()) {
						val response = stream.next()
						builder.addDns(response.dns)
					}
				}
			}

			// Location stubs
			run {
				if (VpnCenterAPI.Helper.isLocations(api)) {
					val request = LocationRequest.newBuilder().build()
					val stream = VpnCenterGrpc.newBlockingStub(channel).locations(request)
					while (stream.hasNext()) {
						val response = stream.next()
						builder.addLocation(response.location)
					}
				}
			}

			// Cert stubs
			run {
				if (VpnCenterAPI.Helper.isCerts(api)) {
					val request = CertsRequest.newBuilder().build()
					val stream = VpnCenterGrpc.newBlockingStub(channel).certAuthority(request)
					// certAuthority returns a single response; the CA is set only when that
					// response actually has a cert.
					if (stream.hasCert()) {
						builder.setCertAuthority(stream.cert.ca)
					}
				}
			}
		} catch (e: Exception) {
			// console + bubble for user
			Logger.VPNCENTER.e {
				"failed loading data from ${LinkManager.current().VPNCENTER_API}:443"
			}
			// Partial data is not cleared: if DNS succeeded but locations threw, the response
			// holds dnses with success false.
			builder.failed().setMessage(e.message)
		}
		// Runs after the try/catch, so the channel is shut down on success and after a caught
		// failure.
		channel.shutdownNow()
		return builder.build()
	}
}
