/*
 * Converts a JSON payload with a "locations" array into a VpnCenterResponse. Each location becomes
 * a LocationEntity, and each entry in its "mimic" array becomes a FriskedMimic carrying that
 * location's id. All of them go into one builder, which is built once every location has been
 * read. A missing or mistyped required field throws JSONException and an unresolvable ip_address
 * throws UnknownHostException, so no response is returned in that case.
 */
package com.torbelix.android.messaging.parser;

import com.torbelix.android.grpc.vpncenter.VpnCenterMap;
import com.torbelix.android.repo.data.ParcelableIPAddress;
import com.torbelix.android.repo.main.entities.FriskedMimic;
import com.torbelix.android.repo.main.entities.LocationEntity;
import com.torbelix.android.repo.main.models.VpnCenterResponse;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles VpnCenter JSON data extraction and parsing into usable entities.
 */
public class JSONResponseParser {

    /**
     * Pattern for created_at: date, literal T, time to the second, then a literal Z that is
     * matched as text rather than as a time zone.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";


    /**
     * Parse the JSON data into a usable entity module
     *
     * @param input JSON data
     *
     * @return {@link VpnCenterResponse}
     *
     * @throws JSONException if json is not valid
     * @throws UnknownHostException if the ip host is not valid
     */
    public static VpnCenterResponse parse(final JSONObject input) throws JSONException, UnknownHostException {
        VpnCenterMap.ResponseBuilder builder = new VpnCenterMap.ResponseBuilder();

        JSONArray locations = input.getJSONArray("locations");

        for (int i = 0; i < locations.length(); i++) {
            JSONObject locationjsj = locations.getJSONObject(i);

            long id = locationjsj.getLong("id");

            String country = locationjsj.getString("country");
            String country_short = locationjsj.getString("country_short");
            String country_flag = locationjsj.getString("country_flag");
            String city = locationjsj.getString("city");
            Date created_at;
            try {
                // A new formatter is made for each location because SimpleDateFormat is not
                // thread-safe; a local instance is never shared.
                SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
                // The literal Z carries no zone, so UTC is set here; without it the device's
                // default zone would shift every parsed time.
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                created_at = format.parse(locationjsj.getString("created_at"));
            } catch (Exception e) {
                // Any failure, including a missing created_at key or a bad format, falls back to
                // the current time instead of rejecting the location.
                created_at = new Date();
            }

            LocationEntity locationEntity = new LocationEntity(
                    id,
                    (byte) 1,
                    created_at,
                    country,
                    country_short,
                    city,
                    country_flag,
                    0
            );

            builder.addLocationExternal(locationEntity);

            JSONArray mimics = locationjsj.getJSONArray("mimic");

            for (int j = 0; j < mimics.length(); j++) {
                JSONObject mimicjsj = mimics.getJSONObject(j);

                long mId = mimicjsj.getLong("id");
                int ip_version = mimicjsj.getInt("ip_version");
                // getByName turns a literal IPv4 or IPv6 string into 4 or 16 bytes, and may do a
                // DNS lookup for a host name. The bytes come from the string, not from ip_version,
                // which is stored as given.
                ParcelableIPAddress address = ParcelableIPAddress.fromBinary(
                        InetAddress.getByName(mimicjsj.getString("ip_address")).getAddress());
                int port = mimicjsj.getInt("port");
                int frisky_port = mimicjsj.getInt("frisky_port");
                double frisky_weight = mimicjsj.getDouble("frisky_weight");

                // The outer location id is passed here, linking each mimic to the location it was
                // listed under.
                FriskedMimic mimic = new FriskedMimic(mId, ip_version,
                        address, port, id,
                        frisky_port, frisky_weight);

                builder.addMimicExternal(mimic);
            }
        }

        return builder.build();
    }
}
