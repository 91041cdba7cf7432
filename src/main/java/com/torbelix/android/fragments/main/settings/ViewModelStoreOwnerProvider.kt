/*
 * Calls the wrapped function on every invocation without caching, returning whichever owner it
 * produces.
 */
package com.torbelix.android.fragments.main.settings

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
