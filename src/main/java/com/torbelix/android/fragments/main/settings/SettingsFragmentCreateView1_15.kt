/*
 * Wraps openBrowser as a one-argument callable bound to the given fragment, taking a URL string.
 */
package com.torbelix.android.fragments.main.settings

/* synthetic class */
class SettingsFragmentCreateView1_15(
    private val fragment: SettingsFragment
) : kotlin.jvm.internal.FunctionReferenceImpl(1, fragment, SettingsFragment::class.java, "openBrowser", "openBrowser(Ljava/lang/String;)V", 0), kotlin.jvm.functions.Function1<String, Any?> {
    /**
     * Forwards the URL unchanged to the receiver's openBrowser.
     */
    override fun invoke(url: String) {
        (this.receiver as SettingsFragment).openBrowser(url)
    }
}
