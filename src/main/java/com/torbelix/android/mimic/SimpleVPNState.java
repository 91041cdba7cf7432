/*
 * Defines four byte constants for a simplified VPN state and a nested helper that maps the
 * service's VpnState enum or a raw mimic state byte onto them. The same helper looks up the UI
 * resources for each state. The constants double as indices into the helper's resource table, so
 * their values 0 to 3 must match the table order. Null, unknown or out-of-range input falls back
 * to NOTCONNECTED.
 */
package com.torbelix.android.mimic;

import androidx.annotation.AttrRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import com.torbelix.android.logic.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention means the IntDef only guides lint checks; at runtime these are plain bytes.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({SimpleVPNState.LOCATIONDOWN, SimpleVPNState.NOTCONNECTED, SimpleVPNState.CONNECTING, SimpleVPNState.CONNECTED})
public @interface SimpleVPNState{
    // Each value is also an index into Companion.values, so renumbering a constant means
    // reordering that array too.
    byte LOCATIONDOWN = 0;
    byte NOTCONNECTED = 1;
    byte CONNECTING = 2;
    byte CONNECTED = 3;

    @SuppressWarnings("WeakerAccess")
    final class Companion{
        @SimpleVPNState
        public static byte fromVpnState(final MimicVpnService.VpnState vpnState){
            // Switching on a null enum would throw a NullPointerException, so null is answered
            // before the switch.
            if(vpnState == null){
                return NOTCONNECTED;
            }
            switch(vpnState){
                case LOCATION_DOWN: return LOCATIONDOWN;
                case CONNECTING: return CONNECTING;
                case CONNECTED: return CONNECTED;
            }
            // Any enum constant other than the three listed above lands here.
            return NOTCONNECTED;
        }

        @SuppressWarnings("ConstantConditions")
        public static Companion forState(final byte state){
            // An index outside 0..3, such as 7 or -1, throws ArrayIndexOutOfBoundsException, which
            // is caught so the NOTCONNECTED entry at index 1 is returned.
            try{
                return values[state];
            }catch(Exception ign){
            }
            return values[NOTCONNECTED];
        }

        @SuppressWarnings("ConstantConditions")
        public static Companion forState(final MimicVpnService.VpnState state){
            try{
                return values[fromVpnState(state)];
            }catch(Exception ign){
            }
            return values[NOTCONNECTED];
        }

        /**
         * Entry order is LOCATIONDOWN, NOTCONNECTED, CONNECTING, CONNECTED. Each entry pairs a
         * description string, a toggle label and a state attribute.
         */
        private static final Companion[] values = new Companion[]{
                new Companion(R.string.location_simplestate_locationdown, R.string.vpn_toggle_locationdown, R.attr.state_locationdown),
                new Companion(R.string.location_simplestate_notconnected, R.string.vpn_toggle_off, R.attr.state_notconnected),
                new Companion(R.string.location_simplestate_connecting, R.string.vpn_toggle_connecting, R.attr.state_connecting),
                new Companion(R.string.location_simplestate_connected, R.string.vpn_toggle_on, R.attr.state_connected)
        };

        @StringRes public final int descriptionRes;
        @StringRes public final int toggleRes;
        /**
         * The single state attribute is stored as an int array, the form Android drawable state
         * sets take.
         */
        public final int[] drawableState;

        private Companion(@StringRes final int descriptionRes, @StringRes final int toggleRes, @AttrRes final int attrRes){
            this.descriptionRes = descriptionRes;
            this.toggleRes = toggleRes;
            this.drawableState = new int[]{attrRes};
        }

        // maps mimic states 4 (connecting) and 5 (connected); everything else counts as not connected
        @SimpleVPNState
        public static byte fromMimicState(final byte vpnState){
            switch(vpnState){
                case 4: return CONNECTING;
                case 5: return CONNECTED;
            }
            return NOTCONNECTED;
        }
    }
}
