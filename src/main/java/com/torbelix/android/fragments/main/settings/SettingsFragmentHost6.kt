/*
 * Exposes the fragment given at construction as a () -> Fragment, returning that same instance
 * every time.
 */
package com.torbelix.android.fragments.main.settings

import androidx.fragment.app.Fragment

internal class SettingsFragmentHost6(
  private val fragment: Fragment
) : () -> Fragment {
  override operator fun invoke(): Fragment {
    return this.fragment
  }
}
