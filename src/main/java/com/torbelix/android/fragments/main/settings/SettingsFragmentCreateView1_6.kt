/*
 * Wraps navigateToDwVpn as a zero-argument callable bound to one fragment.
 */
package com.torbelix.android.fragments.main.settings

/* synthetic class */
class SettingsFragmentCreateView1_6(
    private val fragment: SettingsFragment
) : kotlin.jvm.internal.FunctionReferenceImpl(0, fragment, SettingsFragment::class.java, "navigateToDwVpn", "navigateToDwVpn()V", 0), Function0<Any?> {
    /**
     * Runs navigateToDwVpn on the stored receiver.
     */
    override fun invoke() {
        (this.receiver as SettingsFragment).navigateToDwVpn()
    }
}
