package com.torbelix.android.components.cm

import com.torbelix.android.fragments.main.AMainFragment
import com.torbelix.android.fragments.main.cm.CmPermStorageFragment
import com.torbelix.android.utils.livedata.SingleFireLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Contextual messages that screens raise on demand. */
object CM {
    /** The storage permission page. */
    val PERM_STORAGE: CmInterceptionHelper
        get() = CmPermStorageFragment.Interception()

    /**
     * Shows the page of [helper] over [sourceFragment] when the helper asks to intercept, then
     * marks it handled. The result fires once: true when the page was shown.
     */
    fun tryIntercept(helper: CmInterceptionHelper, sourceFragment: AMainFragment?): SingleFireLiveData<Boolean> {
        val result = SingleFireLiveData<Boolean>()
        val context = sourceFragment?.context?.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            val intercept = helper.shouldIntercept(context)
            withContext(Dispatchers.Main) {
                val direction = helper.direction
                val shown = intercept && direction != null && sourceFragment?.isAdded == true
                if (shown) {
                    sourceFragment!!.navigate(direction!!)
                    helper.setHandled()
                }
                result.value = shown
            }
        }
        return result
    }
}
