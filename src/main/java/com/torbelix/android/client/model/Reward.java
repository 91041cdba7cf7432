/*
 * Models a reward the user has earned or claimed, parsed from JSON and written back to JSON for
 * storage. Each reward has a RewardType taken from its "type" string, plus a start time and a
 * creation time; the count, time unit and expiry come from the Expirable parent. isPending decides
 * whether getTitle uses the pending or the earned wording. load turns a JSON array into a list,
 * and the static toJSON turns a list back into a JSON array string.
 */
package com.torbelix.android.client.model;

import android.content.Context;

import com.torbelix.android.logic.R;
import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Describes a time-limited (confirmed) Reward, or a pending reward. */
public class Reward extends Expirable {
    public final RewardType type;
    public final String target;
    private final Date createdAt;
    public final Date startsAt;
    private final String title;

    private Reward(final JSONObject json) throws Exception {
        super(json);
        // An unknown or empty type string becomes OTHER, through RewardType.parse.
        type = RewardType.parse(json.optString("type", ""));
        target = json.optString("target", "");
        // created_at is read with getString, so a reward without it fails to construct.
        createdAt = TentaUtils.getGmtTime(json.getString("created_at"), null);
        startsAt = TentaUtils.getGmtTime(json.optString("starts_at", ""), null);
        title = json.optString("title", null);
    }

    @Override public String toString() {
        return "Reward{" +
                "type=" + type +
                ", target='" + target + '\'' +
                ", createdAt=" + createdAt +
                ", startsAt=" + startsAt +
                ", title='" + title + '\'' +
                ", count=" + count +
                ", timeUnit=" + timeUnit +
                ", title='" + title + '\'' +
                ", expiresAt=" + expiresAt +
                '}';
    }

    /**
     * Returns null when the parent's JSON is null or a put fails. The type is written by its enum
     * name, which parse reads back case-insensitively. The title is not written.
     */
    @Override JSONObject toJSON() {
        final JSONObject json = super.toJSON();
        if(json == null) return null;
        try {
            json.put("type", type.name());
            json.put("target", target);
            json.put("created_at", TentaUtils.toGmtTime(createdAt));
            json.put("starts_at", TentaUtils.toGmtTime(startsAt));
            return json;
        } catch(final JSONException ignored) {}
        return null;
    }

    @Override public boolean isValid() {
        return true; // lets assume it's all valid stuff coming
    }

    /**
     * A reward counts as pending until it has both a start time and an expiry time.
     */
    @Override public boolean isPending() {
        return startsAt == null || expiresAt == null;
    }

    /** Checks if the type of this reward matches with the given string. */
    @Override boolean isTypeOf(final String type) {
        // A null argument is mapped to OTHER before comparing, because parse would throw on null.
        final RewardType rt = type == null ? RewardType.OTHER : RewardType.parse(type);
        return this.type == rt;
    }

    /**
     * Without a context only the raw title is returned, which may be null. With one, the count is
     * formatted into the pending or earned text of the time unit. An explicit title is then joined
     * to that text with a dash; otherwise the text fills the type's title resource.
     */
    public String getTitle(final Context context) {
        if(context == null) return title;
        final String activeStatement = context.getString(isPending() ? timeUnit.pendingResource : timeUnit.earnedResource, count);
        if(title != null) return title + " — " + activeStatement;
        else return context.getString(type.titleResource, activeStatement);
    }

    /**
     * A null array gives an empty list. The try wraps the whole loop, so the first element that
     * fails to parse ends it, and only the rewards before it are returned.
     */
    public static ArrayList<Reward> load(final JSONArray jsonArray) {
        final ArrayList<Reward> rewards = new ArrayList<>();
        try {
            for(int i = 0, len = jsonArray == null ? 0 : jsonArray.length(); i < len; i++) {
                rewards.add(new Reward(jsonArray.getJSONObject(i)));
            }
        } catch(Exception ignored) {}
        return rewards;
    }

    static String toJSON(final ArrayList<Reward> rewards) {
        final JSONArray json = new JSONArray();
        for(final Reward r : rewards) json.put(r.toJSON());
        return json.toString();
    }

    public enum RewardType {
        DEAL(R.string.reward_deal_title), SHARE(R.string.reward_share_title), REFERRAL(R.string.reward_referral_title),
        LOYALTY(R.string.reward_loyalty_title), REPORTER(R.string.reward_reporter_title), OTHER(R.string.reward_other_title);

        public final int titleResource;

        RewardType(final int titleResource) {
            this.titleResource = titleResource;
        }

        /** Parses a string for one of the types of this enum. */
        public static RewardType parse(final String string) {
            try {
                return valueOf(string.toUpperCase(Locale.US));
            } catch (final IllegalArgumentException ex) {
                return OTHER;
            }
        }
    }
}
