/*
 * Wraps navigateToPasswordManager as a zero-argument callable bound to the given fragment
 * instance.
 */
package com.torbelix.android.fragments.main.settings

/* synthetic class */
class SettingsFragmentCreateView1_12(
    private val fragment: SettingsFragment
) : kotlin.jvm.internal.FunctionReferenceImpl(0, fragment, SettingsFragment::class.java, "navigateToPasswordManager", "navigateToPasswordManager()V", 0), Function0<Any?> {
    /**
     * Calls the method on the bound receiver and returns Unit.
     */
    override fun invoke() {
        (this.receiver as SettingsFragment).navigateToPasswordManager()
    }
}
