/*
 * Status banner kinds, each pairing a text string with a background and a text colour resource in
 * the order that SimpleStatusbar.show takes them.
 */
package com.torbelix.android.logic.browser;

import com.torbelix.android.logic.R;

public enum ShownStatus {
    /**
     * Stores 0 in all three fields, which Android never uses as a resource id.
     */
    NONE(0,0,0),
    NO_NETWORK(R.string.snack_noconnection, R.color.color_accent, R.color.color_on_accent),
    CONNECTING(R.string.browser_vpn_connecting,R.color.color_accent, R.color.color_on_accent),
    LOCATIONDOWN(R.string.browser_vpn_down, R.color.color_error, R.color.color_on_error);

    public final int textResource;
    public final int backgroundResource;
    public final int textColorResource;

    ShownStatus(int textResource, int backgroundColor, int textColor) {
        this.textResource = textResource;
        this.backgroundResource = backgroundColor;
        this.textColorResource = textColor;
    }
}
