/*
 * Turns the arguments of an incoming deep link into Navigation actions leaving the main screen.
 * Each method reads values from the deep-link Bundle through the inherited BundleHelper getters,
 * which accept Long, Integer or String values and otherwise fall back to a default. Those values
 * feed the matching MainFragmentDirections builder. Two methods return null instead of an action
 * when a required value is absent.
 */
package com.torbelix.android.utils;

import android.appwidget.AppWidgetManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelix.android.client.AuthOp;
import com.torbelix.android.fragments.main.MainFragmentDirections;
import com.torbelix.android.fragments.main.auth.AuthPage;

/** Utility class to form navigation graph actions for deeplinks. */
public class DeepLinkHelper implements BundleHelper {

    /** Deeplink: => /MainFragment/{zone_id} */
    public MainFragmentDirections.ActionMainToTabs mainToTabs(Bundle deeplinkArgs) {
        // A missing zone_id becomes 0. A String value such as "12" is parsed to 12, while a
        // non-numeric String throws NumberFormatException.
        return MainFragmentDirections.actionMainToTabs(getLong(deeplinkArgs, "zone_id"));
    }

    /** Deeplink: => /MainFragment/{zone_id} */
    public MainFragmentDirections.ActionMainToZonesettings mainToZoneSettings(Bundle deeplinkArgs) {
        return MainFragmentDirections.actionMainToZonesettings(
                getLong(deeplinkArgs, "zone_id"),
                null);
    }

    /** Deeplink: => /MainFragment/{zone_id} */
    public MainFragmentDirections.ActionMainToScanner mainToScanner(Bundle deeplinkArgs) {
        return MainFragmentDirections.actionMainToScanner(getLong(deeplinkArgs, "zone_id"));
    }

    /** Deeplink: => /GlobalSettingsFragment/{page}{focused_item_id} */
    public MainFragmentDirections.ActionMainToGlobalsettings mainToGlobalsettings(Bundle deeplinkArgs) {
        // A missing page stays null and a missing focused_item_id becomes 0.
        return MainFragmentDirections.actionMainToGlobalsettings()
                .setPage(getString(deeplinkArgs, "page"))
                .setFocusedItemId(getInt(deeplinkArgs, "focused_item_id"));
    }

    /** Deeplink: => VaultHomeFragment */
    public MainFragmentDirections.ActionMainToVault actionMainToVault(Bundle deeplinkArgs) {
        return MainFragmentDirections.actionMainToVault()
                .setPath(getString(deeplinkArgs, "path"))
                .setPickMode(getInt(deeplinkArgs, "pickMode"));
    }

    /** Deeplink: => /MainFragment/{op}{email_address}{confirmation_code}{forceRefetchArguments}{rewardedNow} */
    public NavDirections actionMainToAuthConfirm(
            AuthOp op,
            Bundle deeplinkArgs,
            Uri deeplinkUri
    ) {
        // The action falls back to the segment of the given op, so null is returned only when the
        // bundle lacks confirm_action and the op has no segment; the value itself is not used
        // further.
        String action = getString(deeplinkArgs, "confirm_action", op.deppLinkSegment);
        if(action == null) return null;
        String defaultCode = null;
        // CONFIRM_DELETE falls through to CONFIRM_EMAILCHANGE, so both read request_id from the
        // URI query. CONFIRM_LOGIN reads instant_login_id, and any other op leaves the default
        // code null.
        switch (op) {
            case CONFIRM_DELETE:
            case CONFIRM_EMAILCHANGE: defaultCode = deeplinkUri.getQueryParameter("request_id"); break;
            case CONFIRM_LOGIN: defaultCode = deeplinkUri.getQueryParameter("instant_login_id");
        }
        // A confirmation_code in the bundle takes precedence over the query value. For example, a
        // link ending in ?request_id=abc with no confirmation_code extra yields code abc.
        return MainFragmentDirections.actionMainToAuth(AuthPage.OP_CONFIRM.ordinal())
                .setEmailAddress(getString(deeplinkArgs, "email_address"))
                .setConfirmOp(op.ordinal())
                .setConfirmationCode(getString(deeplinkArgs, "confirmation_code", defaultCode))
                .setForceRefetchArguments(true)
                .setRewardedNow(false);
    }

    /** Deeplink: => ProFragment */
    public MainFragmentDirections.ActionMainToPro actionMainToPro(Bundle deeplinkArgs) {
        return MainFragmentDirections.actionMainToPro()
                .setTierId(getString(deeplinkArgs, "tier_id"));
    }

    public MainFragmentDirections.ActionMainToPin actionMainToPin(Bundle deeplinkArgs) {
        String action = getString(deeplinkArgs, "action");
        // A missing action yields null rather than a navigation action.
        if(action == null) return null;
        return MainFragmentDirections.actionMainToPin(action)
                .setReason(getString(deeplinkArgs, "reason"));
    }

    public MainFragmentDirections.ActionMainToQuicksearchconfig mainToQuickSearchConfig(Bundle deeplinkArgs) {
        // A missing or unusable widget_id falls back to the platform's marker for no widget.
        int widgetId = getInt(deeplinkArgs, "widget_id", AppWidgetManager.INVALID_APPWIDGET_ID);
        return MainFragmentDirections.actionMainToQuicksearchconfig()
                .setWidgetId(widgetId);
    }
}
