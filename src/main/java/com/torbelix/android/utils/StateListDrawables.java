/*
 * Builds toggle icons as StateListDrawables. get maps a view id to one of six factory methods.
 * Each factory uses Builder to add an off icon for the disabled state, an on icon for the checked
 * state and the off icon as a fallback with no states. A StateListDrawable picks the first entry
 * whose states all match, so a toggle that is both disabled and checked shows its off icon.
 * Unknown ids and -1 give null.
 */
package com.torbelix.android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.torbelix.android.core.R;

/**
 * Utility multi state drawable builder and instance supplier
 */

public class StateListDrawables {
    public static StateListDrawable get(Context context, @IdRes int id) {
        // -1 is tested before any resource id lookup and, like an unrecognised id, yields null.
        if (id == -1) {
            return null;
        } else if (id == R.id.sld_smartincognito_vpn) {
            return getSmartIncognitoVpnToggle(context);
        } else if (id == R.id.sld_smartincognito_dns) {
            return getSmartIncognitoDnsToggle(context);
        } else if (id == R.id.sld_smartincognito_track) {
            return getSmartIncognitoTrackToggle(context);
        } else if (id == R.id.sld_smartincognito_tabs) {
            return getSmartIncognitoTabsToggle(context);
        } else if (id == R.id.sld_smartincognito_ads) {
            return getSmartIncognitoAdsToggle(context);
        } else if (id == R.id.sld_smartincognito_search) {
            return getSmartIncognitoSearchToggle(context);
        } else {
            return null;
        }
    }

    /**
     * A negated state attribute matches only when that state is false, so -state_enabled selects
     * the disabled look; the stateless last entry matches every state.
     */
    public static StateListDrawable getSmartIncognitoVpnToggle(Context context) {
        return new Builder(context)
                .addState(R.drawable.ic_vpn_off, -android.R.attr.state_enabled)
                .addState(R.drawable.ic_vpn_on, android.R.attr.state_checked)
                .addState(R.drawable.ic_vpn_off)
                .build();
    }

    /**
     * Same three-entry order as the VPN toggle, with the DNS icons.
     */
    public static StateListDrawable getSmartIncognitoDnsToggle(Context context) {
        return new Builder(context)
                .addState(R.drawable.ic_dns_over_tls_off, -android.R.attr.state_enabled)
                .addState(R.drawable.ic_dns_over_tls_on, android.R.attr.state_checked)
                .addState(R.drawable.ic_dns_over_tls_off)
                .build();
    }

    /**
     * Same entry order as the other toggles, with the tracking icons.
     */
    public static StateListDrawable getSmartIncognitoTrackToggle(Context context) {
        return new StateListDrawables.Builder(context)
                .addState(R.drawable.ic_do_not_track_off, -android.R.attr.state_enabled)
                .addState(R.drawable.ic_do_not_track_on, android.R.attr.state_checked)
                .addState(R.drawable.ic_do_not_track_off)
                .build();
    }

    /**
     * Same entry order, with the tab-deletion icons.
     */
    public static StateListDrawable getSmartIncognitoTabsToggle(Context context) {
        return new StateListDrawables.Builder(context)
                .addState(R.drawable.ic_delete_tabs_off, -android.R.attr.state_enabled)
                .addState(R.drawable.ic_delete_tabs_on, android.R.attr.state_checked)
                .addState(R.drawable.ic_delete_tabs_off)
                .build();
    }

    /**
     * Same entry order, with the ad-blocking icons.
     */
    public static StateListDrawable getSmartIncognitoAdsToggle(Context context) {
        return new StateListDrawables.Builder(context)
                .addState(R.drawable.ic_adblock_off, -android.R.attr.state_enabled)
                .addState(R.drawable.ic_adblock_on, android.R.attr.state_checked)
                .addState(R.drawable.ic_adblock_off)
                .build();
    }

    /**
     * Same entry order, with the private-search icons.
     */
    public static StateListDrawable getSmartIncognitoSearchToggle(Context context) {
        return new StateListDrawables.Builder(context)
                .addState(R.drawable.ic_private_search_off, -android.R.attr.state_enabled)
                .addState(R.drawable.ic_private_search_on, android.R.attr.state_checked)
                .addState(R.drawable.ic_private_search_off)
                .build();
    }

    public static class Builder {
        /**
         * A single drawable receives every addState call, so the order of calls decides which
         * entry wins.
         */
        private final StateListDrawable stateListDrawable;
        private final Context context;

        public Builder(final Context context) {
            this.context = context;
            this.stateListDrawable = new StateListDrawable();
        }

        /**
         * With no states given, the varargs array is empty and the entry matches any state, so it
         * must come last or later entries never show.
         */
        public Builder addState(final @DrawableRes int drawableId, final int... states) {
            // Each drawable is loaded through the builder's context, so theme-dependent resources
            // resolve against that context.
            final Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
            stateListDrawable.addState(states, drawable);
            return this;
        }

        public StateListDrawable build() {
            // Returns the same instance the builder keeps filling, so calling addState after build
            // still changes the built drawable.
            return stateListDrawable;
        }
    }
}
