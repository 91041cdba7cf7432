/*
 * Wraps navigateToManageSubs as a zero-argument callable bound to the given fragment instance.
 */
package com.torbelix.android.fragments.main.settings

/* synthetic class */
class SettingsFragmentCreateView1_18(
    private val fragment: SettingsFragment
) : kotlin.jvm.internal.FunctionReferenceImpl(0, fragment, SettingsFragment::class.java, "navigateToManageSubs", "navigateToManageSubs()V", 0), Function0<Any?> {
    /**
     * Each call goes to the receiver captured at construction.
     */
    override fun invoke() {
        (this.receiver as SettingsFragment).navigateToManageSubs()
    }
}
