/*
 * Wraps onHostAdsSwitch as a one-argument callable bound to the given fragment, taking a Boolean.
 */
package com.torbelix.android.fragments.main.settings

/* synthetic class */
class SettingsFragmentCreateView1_4(
    private val fragment: SettingsFragment
) : kotlin.jvm.internal.FunctionReferenceImpl(1, fragment, SettingsFragment::class.java, "onHostAdsSwitch", "onHostAdsSwitch(Z)V", 0), kotlin.jvm.functions.Function1<Boolean, Any?> {
    /**
     * Passes the Boolean unchanged to onHostAdsSwitch on the receiver.
     */
    override fun invoke(netAds: Boolean) {
        (this.receiver as SettingsFragment).onHostAdsSwitch(netAds)
    }
}
