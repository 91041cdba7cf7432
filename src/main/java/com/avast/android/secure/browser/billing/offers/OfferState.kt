/*
 * Models the stages of loading offers as a closed set of data classes, each tagged with a fixed
 * id: -1 error, 0 not started, 1 synchronising, 2 prepared.
 */
package com.avast.android.secure.browser.billing.offers

import androidx.annotation.Keep

sealed class OfferState(internal open val id: Int) {
    @Keep
    data class Error(
        val e: java.lang.Exception?,
        override val id: Int = -1
    ) : OfferState(id)

    @Keep
    data class NotStarted(
        override val id: Int = 0
    ) : OfferState(id)

    @Keep
    data class Synchronising(
        override val id: Int = 1
    ) : OfferState(id)

    @Keep
    data class Prepared(
        val offers: List<ProOffer>,
        override val id: Int = 2
    ) : OfferState(id)
}
