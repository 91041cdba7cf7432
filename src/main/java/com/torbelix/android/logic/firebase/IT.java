/*
 * Lists the app's tracked interaction types and turns them into TEvent instances. create uses the
 * constant's name, lowercased, as the event name, optionally followed by an underscore and a
 * suffix. impression and interaction build PAGE_IMPRESSION and PAGE_INTERACTION events with their
 * screen parameters. Renaming a constant changes the event name sent to analytics, because the
 * name comes from name().
 */
package com.torbelix.android.logic.firebase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Interaction types; the lowercased constant name is used as the tracked event name.
 */
public enum IT {
    PAGE_IMPRESSION,                    // Params: screen_group + screen_id
    PAGE_INTERACTION,                   // Params: screen_group + screen_id + event_action, optional element_name

    /**
     * The constant's prefix becomes the start of the event name, e.g. UPSELL_TIERSELECTION is sent
     * as "upsell_tierselection".
     */
    UPSELL_START,
    UPSELL_TIERSELECTION,
    UPSELL_SUBSCRIPTION_START,
    UPSELL_SUBSCRIPTION_COMPLETED,
    UPSELL_TRIAL_COMPLETED,
    UPSELL_RESTORE,
    UPSELL_CLOSE,
    UPSELL_EULA,
    UPSELL_PRIVACYPOLICY,

    QUIZ_START,
    QUIZ_COMPLETED,
    QUIZ_SKIPPED,
    QUIZ_CAREMOST,
    QUIZ_KEEPPRIVATE,
    QUIZ_HACKED,
    QUIZ_USEPHONE,
    QUIZ_WHATSVPN,
    QUIZ_HOWOFTENVPN,
    QUIZ_NETFLIX,
    QUIZ_TRAVEL,
    CONSENT_SHOWN,

    PROMOCARD_DISCARDED,
    PROMOCARD_PRIMARY_ACTION,
    PROMOCARD_SECONDARY_ACTION,
    PROMOCARD_SUBSCRIPTION_COMPLETED,
    PROMOCARD_SUBSCRIPTION_CANCELED,

    HOME_SEARCHBAR,
    HOME_QR,
    HOME_VOICESEARCH,
    HOME_SEARCHENGINE,
    HOME_MYACCOUNT,
    HOME_SPC,
    HOME_UPGRADE,

    BROWSER_SEARCHBAR,
    BROWSER_QR,
    BROWSER_VOICESEARCH,
    BROWSER_SPC,
    BROWSER_HOME,
    BROWSER_FORWARD,
    BROWSER_BACK,
    BROWSER_HTTP_ERROR,

    BMENU_NEWTAB,
    BMENU_ADDBOOKMARK,
    BMENU_SHARE,
    BMENU_NUKE,
    BMENU_REFRESH,
    BMENU_FIND,
    BMENU_CLOSETAB,
    BMENU_TOGGLEDESKTOP,
    BMENU_POWEROFF,
    BMENU_ADBLOCK,
    BMENU_DNT,
    BMENU_VPN,

    MSETTINGS_VPN,
    MSETTINGS_DNT,
    MSETTINGS_ADBLOCK,
    MSETTINGS_ADBLOCK_HOST,
    MSETTINGS_SEARCHENGINE,
    MSETTINGS_USECACHE,

    VPN_FASTEST_LOCATION,
    BVPN_LOCATIONCHANGED,
    BVPN_STATECHANGED,
    MYACCOUNT_LOGIN,
    LOGIN_OPEN,
    LOGIN_SUCCESS,

    SDSETTINGS_PINCODE_SET,
    SDSETTINGS_FINGERPRINT,
    SDSETTINGS_MASKING,
    SDSETTINGS_RESET,
    SDSETTINGS_DEBUGGING,

    SDSETTINGS_LEARNMORE,

    SETTINGS_DARKMODE,
    SETTINGS_INSTALL_SEARCHWIDGET,
    SETTINGS_INSTALL_VPNWIDGET,
    SETTINGS_SET_AS_DEFAULT,

    VAULT_DOWNLOADVIDEO,
    VAULT_DOWNLOADVIDEO_FAILED,
    VAULT_HOME,
    VAULT_RECENTS,
    VAULT_LOCALSTORAGE,
    VAULT_RENAME,

    VAULT_COPY,
    VAULT_MOVE,

    VAULT_PDFREADER,
    VAULT_VIDEOPLAYER,
    VAULT_EBOOKREADER,
    VAULT_IMAGEVIEWER,

    VAULT_FOLDER_IMAGES,
    VAULT_FOLDER_VIDEOS,
    VAULT_FOLDER_APPS,
    VAULT_FOLDER_DOCS,
    VAULT_FOLDE_COMICS,
    VAULT_FOLDER_EBOOKS,
    VAULT_FOLDER_AUDIO,
    VAULT_FOLDER_OTHERS,

    VAULT_PATHCHANGE_IMAGES,
    VAULT_PATHCHANGE_VIDEOS,
    VAULT_PATHCHANGE_APKS,
    VAULT_PATHCHANGE_DOCS,
    VAULT_PATHCHANGE_COMICS,
    VAULT_PATHCHANGE_EBOOKS,
    VAULT_PATHCHANGE_AUDIOS,
    VAULT_PATHCHANGE_OTHERS,

    SYNC_ON,
    SYNC_OFF,

    RC_FETCHED,
    STS_FETCH,
    ;

    /**
     * Creates new event from name returned by current enum name (lowercased).
     */
    @NonNull
    public TEvent create() {
        // The TEvent constructor also fills the signature and system fields, but only when
        // AnalyticsManager is already initialized.
        return new TEvent(this);
    }

    /**
     * Creates new event from name returned by current enum name (lowercased), followed by "_" and the given suffix.
     *
     * @param suffix event name suffix (without any leading "_")
     */
    public TEvent create(@NonNull final String suffix) {
        // The suffix is lowercased together with the name, e.g. BVPN_STATECHANGED.create("On")
        // gives "bvpn_statechanged_on"; a long suffix can push the name past the 40-character
        // limit checked in ATEvent.
        return new TEvent(this, suffix);
    }


    // Helpers for events that need some parameters added on the interaction
    @NonNull
    public static TEvent impression(@NonNull final String screenGroup, final int screenId) {
        // screenId is an int, so it picks the long overload of TEvent.add, because long is more
        // specific than double; e.g. impression("home", 3) adds screen_group="home" and
        // screen_id=3L.
        return new TEvent(PAGE_IMPRESSION)
                .add("screen_group", screenGroup)
                .add("screen_id", screenId);
    }

    @NonNull
    public static TEvent interaction(@NonNull final String screenGroup, final int screenId, @NonNull final String action) {
        // Passes a null element, so no element_name key is added.
        return interaction(screenGroup, screenId, action, null);
    }

    @NonNull
    public static TEvent interaction(@NonNull final String screenGroup, final int screenId,
                                     @NonNull final String action, @Nullable final String element) {
        TEvent result = new TEvent(PAGE_INTERACTION)
                .add("screen_group", screenGroup)
                .add("screen_id", screenId)
                .add("event_action", action);
        // A null element leaves element_name absent rather than storing a null string.
        if (element != null) {
            result.add("element_name", element);
        }
        return result;
    }
}
