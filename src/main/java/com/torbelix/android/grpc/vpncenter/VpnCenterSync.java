/*
 * Fetches VPN-center data over gRPC in one blocking pass and returns it as a VpnCenterResponse.
 * load opens a channel and runs the DNS, location and certificate requests selected by
 * VpnCenterAPI.Helper's checks on its argument. It then shuts the channel down. An exception stops
 * the remaining requests and marks the result failed with the exception's message, but data
 * already gathered stays in the result.
 */
package com.torbelix.android.grpc.vpncenter;

import com.torbelix.android.repo.main.models.VpnCenterResponse;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.vpn.vpncenter.VpnCenterAPI;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.util.Iterator;

import javax.annotation.Nonnull;

public class VpnCenterSync {

    public VpnCenterResponse load(int what) {
        // The channel lives only for this call.
        final ManagedChannel channel = channel();
        final VpnCenterMap.ResponseBuilder result = new VpnCenterMap.ResponseBuilder();
        try {
            // The order is fixed: DNS, then locations, then certificates. An exception in an
            // earlier step skips the later ones.
            if (VpnCenterAPI.Helper.isDnses(what)) loadDnses(channel, result);
            if (VpnCenterAPI.Helper.isLocations(what)) loadLocations(channel, result);
            if (VpnCenterAPI.Helper.isCerts(what)) loadCertAuthority(channel, result);
        } catch (Exception e) {
            // The message is null when the exception carries none.
            result.failed().setMessage(e.getMessage());
        }
        // shutdownNow cancels any call still open, such as a stream cut short by an exception.
        channel.shutdownNow();
        return result.build();
    }

    /**
     * TLS to the VPN center on port 443, or plaintext to the host:port that the system property
     * "vpncenter.api" names (a VPN center server on this machine).
     */
    public static ManagedChannel channel() {
        final String target = System.getProperty("vpncenter.api");
        // Without the property, connects to port 443 using the builder's default transport
        // security. Otherwise the property value is used as a gRPC target string.
        return target == null ? ManagedChannelBuilder.forAddress(LinkManager.current().VPNCENTER_API, 443).build()
                : ManagedChannelBuilder.forTarget(target).usePlaintext().build();
    }

    private void loadLocations(@Nonnull final ManagedChannel channel, VpnCenterMap.ResponseBuilder result) {
        final LocationRequest request = LocationRequest.newBuilder().build();
        final VpnCenterGrpc.VpnCenterBlockingStub stub = VpnCenterGrpc.newBlockingStub(channel);
        // Each hasNext blocks for the next streamed location. A stream error is thrown from
        // hasNext or next and is caught in load.
        final Iterator<LocationResponse> response = stub.locations(request);
        while (response.hasNext()) {
            result.addLocation(response.next().getLocation());
        }
    }

    private void loadDnses(@Nonnull final ManagedChannel channel, VpnCenterMap.ResponseBuilder result) {
        final DnsRequest request = DnsRequest.newBuilder().build();
        final VpnCenterGrpc.VpnCenterBlockingStub stub = VpnCenterGrpc.newBlockingStub(channel);
        final Iterator<DnsResponse> response = stub.dnses(request);
        while (response.hasNext()) {
            result.addDns(response.next().getDns());
        }
    }

    private void loadCertAuthority(@Nonnull final ManagedChannel channel, VpnCenterMap.ResponseBuilder result) {
        final CertsRequest request = CertsRequest.newBuilder().build();
        final VpnCenterGrpc.VpnCenterBlockingStub stub = VpnCenterGrpc.newBlockingStub(channel);
        final CertsResponse response = stub.certAuthority(request);
        // When the response has no cert field, the builder's ca stays as it was.
        if (response.hasCert()) {
            result.setCertAuthority(response.getCert().getCA());
        }
    }
}
