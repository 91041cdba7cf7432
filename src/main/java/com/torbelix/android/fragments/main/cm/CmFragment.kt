package com.torbelix.android.fragments.main.cm

/**
 * Callbacks of a contextual-message page: the negative button reports [onIgnored], the positive
 * button [onCtaClicked]. Pages override the hooks they act on.
 */
interface CmFragment {
    fun onNegative() = onIgnored()

    fun onPositive() = onCtaClicked()

    fun onIgnored() {}

    fun onCtaClicked() {}
}
