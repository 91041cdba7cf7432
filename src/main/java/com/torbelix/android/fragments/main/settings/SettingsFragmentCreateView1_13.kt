/*
 * Wraps onSetDefaultBrowser as a zero-argument callable bound to one fragment instance.
 */
package com.torbelix.android.fragments.main.settings

/* synthetic class */
class SettingsFragmentCreateView1_13(
    private val fragment: SettingsFragment
) : kotlin.jvm.internal.FunctionReferenceImpl(0, fragment, SettingsFragment::class.java, "onSetDefaultBrowser", "onSetDefaultBrowser()V", 0), Function0<Any?> {
    /**
     * Runs onSetDefaultBrowser on the stored receiver fragment.
     */
    override fun invoke() {
        (this.receiver as SettingsFragment).onSetDefaultBrowser()
    }
}
