/*
 * Defines the upsell variant numbers and reads the active one, falling back to a brand-dependent
 * default.
 */
package com.torbelix.android.components.upsell

import com.torbelix.android.logic.firebase.RC
import com.torbelix.android.utils.Brand
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

interface UpsellVariant {
    companion object {
        /**
         * V2 when Brand.get matches either listed brand, otherwise V6.
         */
        @UpsellVersion
        val DEFAULT: Int = if (Brand.get(Brand.AVAST, Brand.AVG)) V2 else V6

        const val V1 = 1
        const val V2 = 2
        const val V3 = 3
        const val V4 = 4
        const val V5 = 5
        const val V6 = 6

        const val V7 = 7
    }

    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    annotation class UpsellVersion

    /**
     * Any exception while reading RC.UPSELL_VARIATION yields DEFAULT; the Long is narrowed to Int
     * with no range check, and values outside 2 to 6 end up as UpsellUIV1 in forVariant.
     */
    fun fetchCurrentVariant(): Int = try {
        RC.UPSELL_VARIATION.getLong().toInt()
    } catch (e: Exception) {
        DEFAULT
    }
}
