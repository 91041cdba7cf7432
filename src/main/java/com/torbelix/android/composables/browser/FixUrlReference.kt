/*
 * Wraps a bound function reference as a no-argument callback that calls fixUrl on its bound
 * receiver when invoked.
 */
package com.torbelix.android.composables.browser

import com.torbelix.android.fragments.main.antitrack.AtViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference to [AtViewModel.fixUrl].
 */
private class FixUrlReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * Throws ClassCastException when the receiver is not an AtViewModel.
     */
    override fun invoke() {
        (receiver as AtViewModel).fixUrl()
    }
}
