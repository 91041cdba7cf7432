/*
 * Builds a log message on demand from the stored count. For example, 5 gives "Values stored: 5".
 */
package com.torbelix.android.feature.autofill

internal class AutofillStoreCountMessage(private val count: Int) : Function0<Any> {
    override fun invoke(): Any = "Values stored: %d".format(count)
}
