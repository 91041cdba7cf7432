/*
 * Supplies the navigation action leaving the pin screen as a directions object that carries only a
 * destination id and no arguments.
 */
package com.torbelix.android.fragments.main;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.chromium.content.R;

public class PincodeFragmentDirections
{
    private PincodeFragmentDirections()
    {
    }

    @NonNull
    public static NavDirections actionPinToOblivion()
    {
        return new ActionOnlyNavDirections(R.id.start_dropdown_icon);
    }
}
