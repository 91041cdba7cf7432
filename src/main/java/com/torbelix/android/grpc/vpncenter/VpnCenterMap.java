/*
 * Converts VPN-center protobuf messages into the app's entity objects and collects them into a
 * VpnCenterResponse. ResponseBuilder accumulates a success flag, an optional message, locations
 * with their mimics, DNS entries and a certificate authority string. The shared mappers in static
 * fields do the per-message conversion. Each location is split into its LocationEntity and the
 * mimics it carries, and every mimic is tagged with that location's id.
 */
package com.torbelix.android.grpc.vpncenter;

import com.torbelix.android.repo.data.Mapper;
import com.torbelix.android.repo.data.ParcelableIPAddress;
import com.torbelix.android.repo.main.entities.DnsEntity;
import com.torbelix.android.repo.main.entities.FriskedMimic;
import com.torbelix.android.repo.main.entities.LocationEntity;
import com.torbelix.android.repo.main.models.VpnCenterResponse;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class VpnCenterMap {

    /**
     * The mappers hold no state, so one instance of each serves every builder.
     */
    static final StringMapper CERTAUTHORITY = new StringMapper();
    static final DnsMapper DNS = new DnsMapper();
    static final LocationMapper LOCATION = new LocationMapper();
    static final MimicMapper MIMIC = new MimicMapper();

    public static class ResponseBuilder {
        /**
         * Stays true unless failed() is called. A failed load still keeps whatever lists were
         * filled before the failure.
         */
        public boolean success = true;   // default = success
        @Nullable
        public String message;
        @Nullable
        public ArrayList<LocationEntity> locations;
        @Nullable
        public ArrayList<DnsEntity> dnses;
        @Nullable
        public ArrayList<FriskedMimic> mimics;
        @Nullable
        public String ca;

        /**
         * Marks the response failed without clearing anything, so build() returns any partial data
         * with success false.
         */
        ResponseBuilder failed() {
            success = false;
            return this;
        }

        ResponseBuilder setMessage(@Nullable final String message) {
            this.message = message;
            return this;
        }

        /**
         * Public adders accept ready-made entities. Lists are created only on first add, so a kind
         * never added stays null.
         */
        public ResponseBuilder addLocationExternal(@Nonnull final LocationEntity location) {
            if (locations == null) locations = new ArrayList<>();
            locations.add(location);
            return this;
        }

        public ResponseBuilder addMimicExternal(@Nonnull final FriskedMimic mimic) {
            if (mimics == null) mimics = new ArrayList<>();
            mimics.add(mimic);
            return this;
        }

        /**
         * Creates both lists even when the location has no mimics, so after any location the
         * mimics list is non-null, though possibly empty. Mimics from all locations go into one
         * flat list; each keeps its location id as the link back.
         */
        ResponseBuilder addLocation(@Nonnull final Location location) {
            if (locations == null) locations = new ArrayList<>();
            if (mimics == null) mimics = new ArrayList<>();
            LocationAndMimics localMimics = LOCATION.map(location);
            locations.add(localMimics.getLocation());
            mimics.addAll(localMimics.getMimics());
            return this;
        }

        ResponseBuilder addDns(@Nonnull final Dns dns) {
            if (dnses == null) dnses = new ArrayList<>();
            // Converts the proto Dns through the shared mapper before storing it.
            dnses.add(DNS.map(dns));
            return this;
        }

        /**
         * Goes through the identity mapper, so a null argument stays null and overwrites any
         * earlier value.
         */
        ResponseBuilder setCertAuthority(@Nullable final String ca) {
            this.ca = CERTAUTHORITY.map(ca);
            return this;
        }

        /**
         * Lists that were never touched reach the response as null rather than empty.
         */
        public VpnCenterResponse build() {
            return new VpnCenterResponse(success, message, locations, mimics, dnses, ca);
        }
    }

    private static class LocationMapper implements Mapper<Location, LocationAndMimics> {
        @Nonnull
        @Override
        public LocationAndMimics map(@Nonnull final Location source, @Nullable final Object... extras) {
            // Copies id, country, short country, city and flag. The location id is then passed as
            // the extra to the mimic mapper, so each mimic records its owner.
            final LocationEntity location = new LocationEntity(source.getId(), source.getCountry(), source.getCountryShort(),
                    source.getCity(), source.getCountryFlag());
            ArrayList<FriskedMimic> mimics = new ArrayList<>(MIMIC.map(source.getMimicsList(), source.getId()));
            return new LocationAndMimics(location, mimics);
        }
    }

    private static class DnsMapper implements Mapper<Dns, DnsEntity> {
        @Override
        @Nonnull
        public DnsEntity map(@Nonnull final Dns source, @Nullable final Object... extras) {
            return new DnsEntity(source.getId(), source.getName(), source.getTLSEnabled(), source.getIPv4List()
                    , source.getIPv6List(), source.getTLSHostnameList());
        }
    }

    private static class MimicMapper implements Mapper<Mimic, FriskedMimic> {
        @Override
        @Nullable
        public FriskedMimic map(@Nonnull final Mimic source, @Nullable final Object... extras) {
            try {
                // extras[0] must be the owning location id boxed as a Long. Missing extras, or any
                // other type, throw at runtime.
                long locationId = (long) extras[0];
                // getByName parses a literal IP without a lookup; a host name would instead go
                // through name resolution. getAddress returns 4 bytes for IPv4 or 16 for IPv6, and
                // those bytes are what ParcelableIPAddress receives.
                return new FriskedMimic(source.getId(), source.getIpVersion(), ParcelableIPAddress.fromBinary(InetAddress.getByName(source.getIpAddress()).getAddress()),
                        source.getPort(), locationId, source.getFriskyPort(), source.getFriskyWeight());
            } catch (UnknownHostException e) {
                // An address that cannot be resolved yields null instead of an entity.
                return null;
            }
        }
    }

    private static class StringMapper implements Mapper<String, String> {
        @Override
        @Nullable
        public String map(@Nullable final String source, @Nullable final Object... extras) {
            // Returns the input unchanged, null included.
            return source;
        }
    }
}
