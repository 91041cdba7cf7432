/*
 * Returns the fragment given at construction, unchanged, on every invocation.
 */
package com.torbelix.android.fragments.main.settings

import androidx.fragment.app.Fragment

internal class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
