/*
 * Wraps navigateToAdvancedSettings as a zero-argument callable bound to the given fragment
 * instance.
 */
package com.torbelix.android.fragments.main.settings

/* synthetic class */
class SettingsFragmentCreateView1_9(
    private val fragment: SettingsFragment
) : kotlin.jvm.internal.FunctionReferenceImpl(0, fragment, SettingsFragment::class.java, "navigateToAdvancedSettings", "navigateToAdvancedSettings()V", 0), Function0<Any?> {
    /**
     * Casts the stored receiver to SettingsFragment and calls it.
     */
    override fun invoke() {
        (this.receiver as SettingsFragment).navigateToAdvancedSettings()
    }
}
