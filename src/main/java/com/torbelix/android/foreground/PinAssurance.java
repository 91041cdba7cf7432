/*
 * Default logic records a PIN check result and, when validation fails and is required, navigates
 * to the PIN page. Implementors supply the checked flag and whether validation applies.
 */
package com.torbelix.android.foreground;

import androidx.navigation.NavOptions;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.settings.pin.PinCodeFragmentArgs;
import com.torbelix.android.navigation.Navigable;

/**
 * Interface implementors are assured of the user pin being validated before reaching the initial flow destination.
 *
 */

public interface PinAssurance extends Navigable {
    
    boolean isPinChecked();
    
    boolean mustValidate();
    
    void setPinChecked(final boolean checked);
    
    default void onPinChecked(final boolean ok) {
        // Skips only repeated successes; a failure is always handled, even if a check already
        // passed.
        if(!isPinChecked() || !ok) {
            setPinChecked(ok);
            if(!ok && mustValidate()) {
                // With no current destination the main destination is assumed, which is not a PIN
                // screen, so navigation proceeds.
                int cid = null == getNavController().getCurrentDestination() ? R.id.nav_main : getNavController().getCurrentDestination().getId();
                if(cid == R.id.nav_pincode || cid == R.id.nav_pincode_page)
                    return;
                // Single-top keeps a second PIN page from stacking when that destination is
                // already on top.
                NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(true).build();
                getNavController().navigate(R.id.nav_pincode_page, new PinCodeFragmentArgs("CHECK", "expired").toBundle(), navOptions);
            }
        }
    }
    
}
