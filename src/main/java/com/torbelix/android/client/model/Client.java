/*
 * Holds one client snapshot: auth state, session, profile and plan, with derived checks for pro
 * status, rewards and subscription. Setters are package-private, so only the model package fills
 * it in. Setting a profile or a plan marks it as set even when the value is null, and isInited
 * turns true only after both have been set.
 */
package com.torbelix.android.client.model;

import com.torbelix.android.data.SafeOps;
import com.torbelix.android.utils.TentaUtils;

public final class Client implements SafeOps {
    public static boolean IS_FAKE;

    private int state = AuthState.LOGGED_OUT;
    private Session session;
    private Profile profile;
    private Plan plan;

    private boolean profileSet;
    private boolean planSet;


    private static final String FORMAT = "Client [%s, exp: %s], [plan: %s], [profile: %s]";


    Client() {
    }

    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    public Session getSession() {
        return session;
    }

    void setSession(Session session) {
        this.session = session;
    }

    public Profile getProfile() {
        return profile;
    }

    void setProfile(Profile profile) {
        this.profileSet = true;
        this.profile = profile;
    }

    public Plan getPlan() {
        return plan;
    }

    void setPlan(Plan plan) {
        this.planSet = true;
        this.plan = plan;
    }

    public boolean isInited() {
        return profileSet && planSet;
    }

    public boolean isProWithPurchase() {
        // Needs a profile as well as a plan of type 1.
        return profile != null && plan != null && plan.getPlanType() == 1;
    }

    public boolean isPro() {
        if (isProWithPurchase()) return true;

        // Without such a plan, any claimed deal or a next billing date still in the future also
        // counts; e.g. a nextBillingDate one day ahead returns true even with no plan.
        return profile != null &&
                (
                (!profile.getClaimedDeals().isEmpty())
                || (profile.nextBillingDate != null &&
                    profile.nextBillingDate.getTime() > System.currentTimeMillis())
                );
    }

    public boolean isActive() {
        return plan != null && plan.isActive();
    }

    /** Not signed in (logged out or waiting for confirmation). */
    public boolean isGuest() {
        return !AuthState.Helper.isAuthed(state);
    }

    /** A claimed reward that has started and not yet expired. */
    public boolean hasActiveReward() {
        if (profile == null) return false;
        final java.util.Date now = new java.util.Date();
        for (final Reward reward : profile.getClaimedDeals()) {
            // Pending or invalid rewards are skipped, and the expiry must be strictly after now.
            if (reward.isValid() && !reward.isPending() && reward.expiresAt.after(now)) return true;
        }
        return false;
    }

    public Subscription getSubscription() {
        return plan == null ? null : plan.getSubscription();
    }

    public boolean hasClaimed(String promo) {
        return profile != null && profile.hasClaimed(promo);
    }


    @Override
    public String toString() {
        // A missing session prints an empty expiry; the plan and profile use their own toString,
        // or "null".
        return String.format(FORMAT,
                state,
                session == null ? "" : TentaUtils.DF_LOG.format(session.expiresAt),
                plan,
                profile
                );
    }
}
