/*
 * Exposes navigateToWidgets as a zero-argument callable whose receiver is the given fragment.
 */
package com.torbelix.android.fragments.main.settings

/* synthetic class */
class SettingsFragmentCreateView1_14(
    private val fragment: SettingsFragment
) : kotlin.jvm.internal.FunctionReferenceImpl(0, fragment, SettingsFragment::class.java, "navigateToWidgets", "navigateToWidgets()V", 0), Function0<Any?> {
    /**
     * Casts the stored receiver to SettingsFragment and calls it.
     */
    override fun invoke() {
        (this.receiver as SettingsFragment).navigateToWidgets()
    }
}
