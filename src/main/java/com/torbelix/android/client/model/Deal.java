/*
 * Parses deals fetched as a JSON array into objects holding a name and an expiry date, on top of
 * the fields AccountDetail reads from the same JSON object. The expiry falls back to 2050-01-01
 * when the key is missing or holds the literal string "null".
 */
package com.torbelix.android.client.model;

import androidx.annotation.NonNull;

import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Deal extends AccountDetail {
    public static String TWOYEARSDEAL = "twoyearsdeal";
    public final          Date   expiresAt;
    public final          String name;

    private Deal(@NonNull JSONObject jo) throws Exception {
        super(jo);
        // The name key is required; without it the constructor throws, which ends parsing in
        // loadActiveDeals.
        this.name = jo.getString("name");
        String rawDate = jo.optString("expires_at", "2050-01-01");
        if ("null".equals(rawDate)) { // "null" for 'optString only'
            rawDate = "2050-01-01";
        }
        expiresAt = TentaUtils.getGmtDate(rawDate);
    }

    /**
     * Parses every deal of the given list.
     *
     * @param dealsJson the input JSON representation of all fetched deals
     * @return a list of deals! not null!
     */
    static ArrayList<Deal> loadActiveDeals(final String dealsJson) {
        // A null input yields an empty list. A parse failure stops the loop, keeping the deals
        // parsed before it and dropping the rest. No filtering by expiry happens here.
        ArrayList<Deal> deals = new ArrayList<>();
        if (dealsJson != null) {
            try {
                JSONArray dealsJsonArray = new JSONArray(dealsJson);
                Date now = new Date();
                for (int i = 0; i < dealsJsonArray.length(); i++) {
                    JSONObject dealJson = dealsJsonArray.getJSONObject(i);
                    Deal deal = new Deal(dealJson);
                    deals.add(deal);
                }
            } catch (Exception ignored) {

            }
        }
        return deals;
    }
}
