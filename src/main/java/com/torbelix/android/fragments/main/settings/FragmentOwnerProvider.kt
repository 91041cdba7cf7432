/*
 * Returns the fragment given at construction each time it is invoked.
 */
package com.torbelix.android.fragments.main.settings

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
