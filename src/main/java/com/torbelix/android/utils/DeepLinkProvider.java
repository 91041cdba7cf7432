/*
 * Builds Intents and PendingIntents that open MainActivity through a custom-scheme deep-link URI.
 * Each static factory fills a generated fragment Args object, then passes its Bundle and the
 * values for the URI path or query to create. create looks up a format template by resource id in
 * a static map, built from the scheme read once at class load. The resulting Intent carries both
 * the formatted URI as data and the full args Bundle as extras. Instances only wrap that Intent,
 * which is null when the id has no template, and hand it out directly or as a PendingIntent.
 */
package com.torbelix.android.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.client.AuthOp;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.client.model.Deal;
import com.torbelix.android.fragments.main.AuthFragment;
import com.torbelix.android.fragments.main.MainFragmentArgs;
import com.torbelix.android.fragments.main.PincodeFragmentArgs;
import com.torbelix.android.fragments.main.ProFragmentArgs;
import com.torbelix.android.fragments.main.ScannerFragmentArgs;
import com.torbelix.android.fragments.main.TabZoneSwitcherFragmentArgs;
import com.torbelix.android.fragments.main.ZoneSettingsFragmentArgs;
import com.torbelix.android.fragments.main.appwidgets.QuickSearchConfigFragmentArgs;
import com.torbelix.android.fragments.main.settings.GlobalSettingsFragmentArgs;
import com.torbelix.android.fragments.vault.VaultHomeFragmentArgs;
import com.torbelix.android.repo.main.models.ZoneModel;

import java.util.HashMap;
import java.util.Objects;

/** Helper class to construct deep links which can be used in Intents. */
public final class DeepLinkProvider {
    /**
     * Read once from LinkManager.current() when the class loads. This block sits above the map
     * block, so scheme is set before the templates are concatenated, because static initializers
     * run in textual order.
     */
    private final static String scheme;
    static {
        LinkManager tlm = LinkManager.current();
        scheme = tlm.deeplinkScheme;
    }
    /** Known deeplinks to support. */
    private static final HashMap<Integer,String> deeplinks;

    static {
        // Templates are keyed by deep-link resource id. Each %s is filled in createUri with the
        // string form of one parameter, so the home template with zone 7 gives <scheme>://home/7.
        deeplinks = new HashMap<>();
        // subpath: zone-id
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_home, scheme + "://home/%s");
        // subpath: tab-id
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_browse, scheme + "://browse/%s");
        // subpath: term
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_search, scheme + "://search/%s");
        // subpath: zone-id
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_addressbar_text, scheme + "://addressbar/text/%s");
        // subpath: zone-id
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_addressbar_voice, scheme + "://addressbar/voice/%s");
        // subpath: zone-id
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_tabs, scheme + "://tabs/%s");
        // subpath: zone-id
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_zonesettings, scheme + "://security/%s");
        // subpath: zone-id
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_scan, scheme + "://scan/%s");
        // subpath: tierId
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_purchase, scheme + "://purchase/%s");
        // subpath: page
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_settings, scheme + "://settings/%s");
        // subpath: page, focused_item_id
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_settingsfocus, scheme + "://settings/%s/%s");
        // subpath: path, pick_mode
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_vault, scheme + "://vault/%s/%s");
        // query param: email
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_auth_request_login, scheme + "://auth/request_login?email=%s");
        // query param: instant_login_id
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_auth_confirm_login, scheme + "://auth/login?instant_login_id=%s");
        // query param: request_id
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_auth_confirm_emailchange, scheme + "://auth/confirm_email_change?request_id=%s");
        // query param: cancel_id
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_auth_cancel_emailchange, scheme + "://auth/cancel_email_change?cancel_id=%s");
        // query param: request_id
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_auth_confirm_delete, scheme + "://auth/confirm_delete?request_id=%s");
        // subpath: action
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_pin, scheme + "://pin/%s");
        // subpath: action
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_pin_reasoned, scheme + "://pin/%s/");
        // subpath: app-widget-id (config)
        deeplinks.put(com.torbelix.android.core.R.id.deeplink_qsconfig, scheme + "://appwidgetconfig/quicksearch/%s");
    }


    private final Context context;
    /**
     * Null when create found no template for the requested id. asPending checks for this, while
     * asIntent returns it as is.
     */
    private final android.content.Intent intent;


    public DeepLinkProvider(Context context, android.content.Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public android.content.Intent asIntent() {
        return intent;
    }

    public PendingIntent asPending() {
        return asPending(0);
    }
    /**
     * Returns null for a missing intent. setFlags replaces any flags already on the wrapped intent
     * with FLAG_ACTIVITY_NEW_TASK. FLAG_UPDATE_CURRENT makes an existing PendingIntent matching
     * this intent and request code take on the current extras, while distinct request codes keep
     * separate PendingIntents.
     */
    public PendingIntent asPending(int requestCode) {
        if(intent == null) return null;
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static DeepLinkProvider forHome(Context context, long zoneId) {
        MainFragmentArgs args = new MainFragmentArgs.Builder().setZoneId(zoneId).build();
        return create(context, com.torbelix.android.core.R.id.deeplink_home, args.toBundle(),args.getZoneId());
    }

    public static DeepLinkProvider forBrowse(Context context, long zoneId, long tabId) {
        MainFragmentArgs args = new MainFragmentArgs.Builder().setZoneId(zoneId).setTabId(tabId).build();
        // Only the tab id goes into the URI; the zone id travels in the extras Bundle.
        return create(context, com.torbelix.android.core.R.id.deeplink_browse, args.toBundle(), args.getTabId());
    }

    public static DeepLinkProvider forSearchOrUrl(Context context, String contentData) {
        MainFragmentArgs args = new MainFragmentArgs.Builder().setContentData(contentData).build();
        // This is the only factory that percent-encodes its value, so a term with spaces or
        // slashes stays a single path segment. The other factories insert the plain string form of
        // their values.
        return create(context, com.torbelix.android.core.R.id.deeplink_search, args.toBundle(), Uri.encode(args.getContentData()));
    }

    public static DeepLinkProvider forAddressBarText(Context context, long zoneId) {
        MainFragmentArgs args = new MainFragmentArgs.Builder().setZoneId(zoneId).build();
        return create(context, com.torbelix.android.core.R.id.deeplink_addressbar_text, args.toBundle(),args.getZoneId());
    }

    public static DeepLinkProvider forAddressBarVoice(Context context, long zoneId) {
        MainFragmentArgs args = new MainFragmentArgs.Builder().setZoneId(zoneId).build();
        return create(context, com.torbelix.android.core.R.id.deeplink_addressbar_voice, args.toBundle(),args.getZoneId());
    }

    public static DeepLinkProvider forZoneTabs(Context context, long zoneId) {
        TabZoneSwitcherFragmentArgs args = new TabZoneSwitcherFragmentArgs.Builder(zoneId).build();
        return create(context, com.torbelix.android.core.R.id.deeplink_tabs, args.toBundle(), args.getZoneId());
    }

    public static DeepLinkProvider forZoneSettings(Context context, long zoneId, ZoneModel presetZone) {
        ZoneSettingsFragmentArgs args = new ZoneSettingsFragmentArgs.Builder(zoneId, presetZone).build();
        // The preset zone is not part of the URI and reaches the destination only through the
        // extras Bundle.
        return create(context, com.torbelix.android.core.R.id.deeplink_zonesettings, args.toBundle(), args.getZoneId());
    }

    public static DeepLinkProvider forScan(Context context, long zoneId) {
        ScannerFragmentArgs args = new ScannerFragmentArgs.Builder(zoneId).build();
        return create(context, com.torbelix.android.core.R.id.deeplink_scan, args.toBundle(), args.getZoneId());
    }

    public static DeepLinkProvider forPro(Context context, String tier) {
        ProFragmentArgs args = new ProFragmentArgs.Builder().setTierId(tier).build();
        return create(context, com.torbelix.android.core.R.id.deeplink_purchase, args.toBundle(), args.getTierId());
    }

    public static DeepLinkProvider forGlobalSettings(Context context, String page) {
        GlobalSettingsFragmentArgs args =  new GlobalSettingsFragmentArgs.Builder().setPage(page).build();
        return create(context, com.torbelix.android.core.R.id.deeplink_settings, args.toBundle(), args.getPage());
    }

    public static DeepLinkProvider forGlobalSettings(Context context, String page, int focusedId) {
        GlobalSettingsFragmentArgs args =
                new GlobalSettingsFragmentArgs.Builder().setPage(page).setFocusedItemId(focusedId).build();
        // Both values fill the two %s slots, so page settings_main with item 5 gives a path ending
        // /settings/settings_main/5. A null page is written as the text null.
        return create(context, com.torbelix.android.core.R.id.deeplink_settingsfocus, args.toBundle(),
                args.getPage(), args.getFocusedItemId());
    }

    public static DeepLinkProvider forVault(Context context, String path, int pickMode) {
        VaultHomeFragmentArgs args =
                new VaultHomeFragmentArgs.Builder().setPath(path).setPickMode(pickMode).build();
        return create(context, com.torbelix.android.core.R.id.deeplink_vault, args.toBundle(), args.getPath(), args.getPickMode());
    }

    public static DeepLinkProvider forLogin(Context context) {
        // Login args are built with a null argument, and the login op's segment fills the email
        // query slot.
        return create(context, com.torbelix.android.core.R.id.deeplink_auth_request_login,
                AuthFragment.getLoginArgs(null).toBundle(), AuthOp.LOGIN.deppLinkSegment);
    }

    public static DeepLinkProvider forPin(Context context, String action) {
        PincodeFragmentArgs pincodeArgs = new PincodeFragmentArgs.Builder(action).build();
        return create(context, com.torbelix.android.core.R.id.deeplink_pin, pincodeArgs.toBundle(), pincodeArgs.getAction());
    }


    public static DeepLinkProvider forPin(Context context, String action, String reason) {
        PincodeFragmentArgs pincodeArgs = new PincodeFragmentArgs.Builder(action).setReason(reason).build();
        // The reasoned template has a single %s, so String.format puts only the action into the
        // URI and ignores the reason argument. The reason still arrives through the extras Bundle.
        return create(context, com.torbelix.android.core.R.id.deeplink_pin_reasoned, pincodeArgs.toBundle(),
                pincodeArgs.getAction(), pincodeArgs.getReason());
    }

    public static DeepLinkProvider forQuickSearchConfig(Context context, int widgetId) {
        QuickSearchConfigFragmentArgs args =
                new QuickSearchConfigFragmentArgs.Builder().setWidgetId(widgetId).build();
        return create(context, com.torbelix.android.core.R.id.deeplink_qsconfig, args.toBundle(), args.getWidgetId());
    }

    private static DeepLinkProvider create(Context context, int deeplinkId, Bundle args, Object... params) {
        // An id missing from the map yields a provider wrapping a null intent rather than an
        // exception.
        String baseDeepLinkValue = deeplinks.get(deeplinkId);
        return new DeepLinkProvider(context,
                baseDeepLinkValue == null ? null : create(context, baseDeepLinkValue, args, params));
    }

    private static android.content.Intent create(Context context, final String baseDeepLinkValue, Bundle args, Object... params) {
        android.content.Intent intent = new android.content.Intent(context, MainActivity.class);

        // Any failure while formatting or parsing, such as fewer parameters than %s slots, is
        // swallowed. The intent is then returned with whatever was set before the failure,
        // possibly without data or extras.
        try {
            intent.setData(createUri(baseDeepLinkValue, params));

            // Starting an activity from a non-Activity context, such as a service or widget,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if(!(context instanceof Activity)) {
                intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // Extras carry the full args Bundle, so the destination can read values that the URI
            // template leaves out.
            if(args != null) intent.putExtras(args);
        } catch (Exception x) {
            // skip
        }

        return intent;
    }

    private static Uri createUri(final String baseDeepLinkValue, Object... params) {
        // A null varargs array yields no replacements. Each array element is converted with
        // Objects.toString, so a null element becomes the text null.
        String[] replacementParams = params == null ? new String[0] : new String[params.length];

        for (int i = 0; i < replacementParams.length; ++i)
            replacementParams[i] = Objects.toString(params[i]);

        // String.format ignores surplus arguments, while missing ones throw
        // MissingFormatArgumentException, which the calling create catches.
        String subbedLink = String.format(baseDeepLinkValue, (Object[]) replacementParams);

        return Uri.parse(subbedLink);
    }

    public static DeepLinkProvider getSubscribeToProIntent(
            Context context,
            Bundle accountFragmentArgs
    ) {
        // Users eligible for Deal.TWOYEARSDEAL get the login link; everyone else gets the purchase
        // screen with no preselected tier.
        DeepLinkProvider subToProIntent = ClientVM.getInstance().isUserEligible(Deal.TWOYEARSDEAL)
                ? forLogin(context)
                : forPro(context, null);

        Intent i = subToProIntent.intent;
        // The caller's Bundle is merged over the extras already set, overwriting matching keys.
        // Nothing is added when the chosen intent is null.
        if (accountFragmentArgs != null && i != null) i.putExtras(accountFragmentArgs);

        return subToProIntent;
    }
}
