/*
 * Base for interception helpers: each decides whether to intercept, may mark itself handled, and
 * may give a navigation destination. Subclasses share a props repository, a per-class props key
 * and an IO coroutine scope for their background work.
 */
package com.torbelix.android.components.cm

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.navigation.NavDirections
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import com.torbelix.android.repo.props.repository.retrieveGlobalPropsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class CmInterceptionHelper {

    // props key marking this helper's interception as handled, built from the simple class name
    protected val keyBase: String = "ASB.CM.${javaClass.name.substringAfterLast('.')}.handled"

    /**
     * The shared global props store, fetched once per helper instance.
     */
    protected val globalPropsRepository: GlobalPropsRepository = retrieveGlobalPropsRepository()

    /**
     * Runs on the IO dispatcher; with a plain Job, one failed child cancels the whole scope.
     */
    protected val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * DAY is in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000, which fits in Int before widening
     * to Long.
     */
    companion object {
        // 1 day
        const val DAY: Long = 1000 * 60 * 60 * 24
    }

    /**
     * Callers must not run this on the main thread; the base answer is false, so a helper that
     * does not override it never intercepts.
     */
    @WorkerThread
    open fun shouldIntercept(context: Context?): Boolean = false

    /**
     * The base version does nothing.
     */
    open fun setHandled() {}

    /**
     * This is null in the base class, meaning no destination.
     */
    open val direction: NavDirections?
        get() = null

}
