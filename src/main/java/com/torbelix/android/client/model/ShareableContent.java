/*
 * Models one item of shareable content, such as a link to share through a social network, SMS or
 * e-mail, with its earn limit, reward count and share state. It is parsed from a JSON array string
 * and written back with the same keys, so the saved output can be loaded again. Expiry data comes
 * from the Expirable parent. isPending follows the share state, and isTypeOf compares by
 * ShareType.
 */
package com.torbelix.android.client.model;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareableContent extends Expirable {
    public final int id;
    public final String icon;
    public final String url;
    public final int limit;
    public final int rewardCount;
    public final ShareType type;
    public final ShareState state;
    public final boolean visible;

    private ShareableContent(final JSONObject json) throws Exception {
        super(json);
        id = json.optInt("id");
        icon = json.optString("icon", "");
        url = json.optString("url", "");
        limit = json.optInt("earn_limit", 0);
        rewardCount = json.optInt("reward_count", 0);
        // Type values that don't match fall back to EMAIL.
        type = ShareType.parse(json.optString("type", ""));
        // A missing state defaults to CLEAN, but an unrecognized one throws
        // IllegalArgumentException, since valueOf is called directly.
        state = ShareState.valueOf(json.optString("state", "clean").toUpperCase(Locale.US));
        // Only the value 1 makes the item visible; a missing key reads as 0.
        visible = json.optInt("visible") == 1;
    }

    /**
     * Writes the keys the constructor reads; type and state go out as upper-case enum names, which
     * parse and valueOf accept back. Returns null if the parent's JSON is null or a put fails.
     */
    @Override JSONObject toJSON() {
        final JSONObject json = super.toJSON();
        if(json == null) return null;
        try {
            json.put("id", id);
            json.put("icon", icon);
            json.put("url", url);
            json.put("earn_limit", limit);
            json.put("reward_count", rewardCount);
            json.put("type", type.name());
            json.put("state", state.name());
            json.put("visible", visible ? 1 : 0);
            return json;
        } catch(final JSONException ignored) {}
        return null;
    }

    @Override public boolean isValid() {
        return true; // lets assume it's all valid stuff coming
    }

    @Override public boolean isPending() {
        return state == ShareState.PENDING;
    }

    /** Checks if the type of this shareable content matches with the given string. */
    @Override boolean isTypeOf(final String typeString) {
        // A null type string never matches.
        if(typeString == null) return false;
        final ShareType type = ShareType.parse(typeString);
        return this.type == type;
    }

    /**
     * A null or malformed string gives an empty list, never null.
     */
    static ArrayList<ShareableContent> load(final String json) {
        try {
            if(json != null) return load(new JSONArray(json));
        } catch(final Exception ignored) {}
        return new ArrayList<>();
    }

    /**
     * The loop stops at the first element that fails to parse, for example one with an unknown
     * state, and keeps only the items before it.
     */
    private static ArrayList<ShareableContent> load(final JSONArray jsonArray) {
        final ArrayList<ShareableContent> rewards = new ArrayList<>();
        try {
            for(int i = 0, len = jsonArray == null ? 0 : jsonArray.length(); i < len; i++) {
                rewards.add(new ShareableContent(jsonArray.getJSONObject(i)));
            }
        } catch(Exception ignored) {}
        return rewards;
    }

    static String toJSON(final ArrayList<ShareableContent> shareables) {
        final JSONArray json = new JSONArray();
        for(final ShareableContent r : shareables) json.put(r.toJSON());
        return json.toString();
    }

    public enum ShareType {
        TWITTER, FACEBOOK, LINKEDIN, SMS, EMAIL;

        /** Parses a string for one of the types of this enum. */
        public static ShareType parse(final String string) {
            try {
                return valueOf(string.toUpperCase(Locale.US));
            } catch (final IllegalArgumentException ex) {
                // Unknown type names, including an empty string, map to EMAIL; a null string would
                // throw NullPointerException.
                return EMAIL;
            }
        }
    }

    public enum ShareState {
        CLEAN, PENDING, REWARDED
    }
}
