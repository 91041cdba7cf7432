/*
 * Picks the connection status banner a browser status bar shows for a zone, and clears a zone's
 * cookies and cache when a per-zone preference asks for it. showStatus gets a status from network
 * connectivity and, for zones with the VPN on, from the zone's simple VPN state read through
 * getVpnState. It then shows or hides the bar only when that status differs from the one last
 * recorded in shownStatus. resetTime, set when the helper is built, holds back the connecting
 * banner for its first 1500 ms.
 */
package com.torbelix.android.fragments.main;

import android.app.Activity;

import com.torbelix.android.activities.modal.ClearZoneCookiesAndCacheTask;
import com.torbelix.android.logic.browser.ShownStatus;
import com.torbelix.android.logic.browser.SimpleStatusbar;
import com.torbelix.android.logic.system.NetworkInfoVM;
import com.torbelix.android.mimic.MimicManager;
import com.torbelix.android.mimic.SimpleVPNState;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.repo.props.Prefs;

import java.util.Locale;

class BrowserMimicHelper {

    /**
     * Creation time in milliseconds, used by showStatus to delay CONNECTING; no shown code updates
     * it later.
     */
    private long resetTime = System.currentTimeMillis();
    /**
     * Null at start, and calculateShownStatus never returns null, so the first call for a zone
     * always gets past the equality check.
     */
    private ShownStatus shownStatus = null;


    void deleteCookiesAndCache(final Activity ac, final ZoneModel zone) {
        // The key embeds the zone id, e.g. id 7 gives "zone.7.delete_on_connection_switch"; an
        // unset key reads as false and nothing is cleared.
        if (Prefs.getBool(String.format(Locale.US, "zone.%1$d.delete_on_connection_switch",  zone.getId()), false)) {
            new ClearZoneCookiesAndCacheTask(ac).execute(zone);
        }
    }

    public void showStatus(final SimpleStatusbar statusbar, final ZoneModel zone) {
        if ( zone == null ) return;

        final var newStatus = calculateShownStatus(zone);
        if (newStatus == shownStatus) {
            return;
        }

        // CONNECTING is skipped until 1500 ms after resetTime, and any other status passes at
        // once. Created at t=0, a CONNECTING status at t=1000 is skipped and shownStatus stays
        // unchanged, so a later call can still show it.
        boolean shouldUpdate = System.currentTimeMillis() - resetTime >= 1500 || newStatus != ShownStatus.CONNECTING;
        if ( !shouldUpdate ) return;

        switch ( newStatus ) {
            case LOCATIONDOWN:
                // Only the location-down banner also carries the zone's city and short country.
                statusbar.show(newStatus.textResource, newStatus.backgroundResource, newStatus.textColorResource, false, zone.getCity(), zone.getCountryShort());
                break;

            case NO_NETWORK:
            case CONNECTING:
                statusbar.show(newStatus.textResource, newStatus.backgroundResource, newStatus.textColorResource, false);
                break;

            // NONE, the only remaining status, hides the bar.
            default:
                statusbar.hide(false);
        }

        // For a zone that is not remote, NONE is recorded whatever was drawn, so a repeated status
        // other than NONE is drawn again on the next call.
        shownStatus = zone.isRemote() ? newStatus : ShownStatus.NONE;
    }

    private ShownStatus calculateShownStatus (final ZoneModel zn) {
        // No network takes precedence over any VPN state.
        if ( !NetworkInfoVM.isConnected()) {
            return ShownStatus.NO_NETWORK;

        } else if ( zn.isVpnOn() ) {
            // simple VPN state codes: 0 shows the location as down, 2 as connecting
            byte zoneStatus = getVpnState(zn);
            if ( zoneStatus == 0 ) {
                return ShownStatus.LOCATIONDOWN;

            } else if ( zoneStatus == 2 ) {
                return ShownStatus.CONNECTING;

            } else {
                return ShownStatus.NONE;
            }

        } else {
            return ShownStatus.NONE;
        }
    }

    private byte getVpnState(final ZoneModel zn) {
        byte status;
        try {
            // Any exception while getting or mapping the mimic state falls to the catch below.
            status = SimpleVPNState.Companion.fromMimicState(MimicManager.forBrowser().getCurrentState(zn));
        } catch (Exception e) {
            // a failed lookup maps to state 1, which shows no status
            status = 1;
        }
        return status;
    }

}
