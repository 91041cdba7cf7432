/*
 * Holds the signed-in user's account profile and the rewards tied to it, built from an account
 * summary JSON string. load parses the string and returns null instead of throwing when it is
 * blank or when any required part is missing. The constructor reads the profile, plan and
 * reward_summary objects, then collects the claimed_deals and active_rewards arrays into one
 * reward list. hasClaimed and setClaimedDeals lock on that list while they read or replace it.
 */
package com.torbelix.android.client.model;

import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/** The user's account profile, parsed from the account summary. */
public class Profile extends AccountDetail {
    public final int userId;
    public final String email;
    public final String phone;
    public final String firstName;
    public final String lastName;
    public final Date creationTime;
    public final Date updateTime;
    public final int productId;
    public final String planName;
    public final Date purchaseDate;
    public final Date nextBillingDate;
    public final Date nextBillingDateOriginal;
    public final int bonusMonths;
    public final boolean confirmed;
    private final ArrayList<Reward> rewards = new ArrayList<>();

    /**
     * Guest instance built by the no-argument constructor, with every field empty, zero or false.
     */
    private static Profile GUEST = new Profile();

    /** Guest account profile. */
    private Profile() {
        // An empty JSONObject is passed to the parent because the guest has no summary to parse.
        super(new JSONObject());
        bonusMonths = 0;
        nextBillingDate = null;
        nextBillingDateOriginal = null;
        productId = 0;
        userId = 0;
        planName = null;
        lastName = null;
        firstName = null;
        phone = null;
        email = null;
        purchaseDate = null;
        updateTime = null;
        creationTime = null;
        confirmed = false;
    }

    /**
     * Keys read with get* are required and throw when absent, which load turns into a null result;
     * keys read with opt* fall back to 0 or an empty string.
     */
    private Profile(final JSONObject summary) throws Exception {
        super(summary);
        final JSONObject profile = summary.getJSONObject("profile");
        userId = profile.getInt("id");
        email = profile.getString("email");
        phone = profile.getString("phone_number");
        firstName = profile.getString("first_name");
        lastName = profile.getString("last_name");
        creationTime = TentaUtils.getGmtTime(profile.getString("created_at"), null);
        updateTime = TentaUtils.getGmtTime(profile.getString("updated_at"), null);
        // Only the exact value 1 counts as confirmed; 0, 2 or any other number gives false.
        confirmed = profile.getInt("confirmed") == 1;

        final JSONObject plan = summary.getJSONObject("plan");
        productId = plan.optInt("product_id", 0);
        planName = plan.optString("name");
        purchaseDate = TentaUtils.getGmtTime(plan.optString("purchased_at"), null);

        final JSONObject rewardSummary = summary.getJSONObject("reward_summary");
        bonusMonths = rewardSummary.optInt("bonus_months", 0);
        nextBillingDateOriginal = TentaUtils.getGmtTime(rewardSummary.optString("next_billing_date"), null);
        nextBillingDate = TentaUtils.getGmtTime(rewardSummary.optString("next_billing_date_pushed"), null);

        // claimed_deals is required, but active_rewards may be absent, because Reward.load treats
        // a null array as empty. Claims go into the list before active rewards.
        final JSONArray claims = summary.getJSONArray("claimed_deals");
        rewards.addAll(Reward.load(claims));
        final JSONArray rewardArray = summary.optJSONArray("active_rewards");
        rewards.addAll(Reward.load(rewardArray));
    }

    /** @return the list of all the deal claims and active rewards of this user. */
    public ArrayList<Reward> getClaimedDeals() {
        return rewards;
    }

    /**
     * Clears and refills the same list object under its own lock, so holders of getClaimedDeals
     * see the new contents.
     */
    void setClaimedDeals(final ArrayList<Reward> deals) {
        synchronized(rewards) {
            rewards.clear();
            rewards.addAll(deals);
        }
    }

    /**
     * Matching goes through Reward.isTypeOf, so dealName is read as a reward type name: "share"
     * matches a SHARE reward, and an unknown name maps to OTHER.
     */
    boolean hasClaimed(final String dealName) {
        synchronized(rewards) {
            for(final Reward claim : rewards) {
                if(claim.isTypeOf(dealName)) return true;
            }
            return false;
        }
    }

    @Override
    public String toString() {
        return "Profile[" + userId +"] " + email;
    }


    /**
     * Returns null for a null, empty or whitespace-only string, and also for malformed JSON or a
     * summary missing a required key.
     */
    static Profile load(final String summaryJSON) {
        if(StringUtils.isBlank(summaryJSON)) return null;
        try {
            return new Profile(new JSONObject(summaryJSON));
        } catch(Exception ignored) {}
        return null;
    }
}
