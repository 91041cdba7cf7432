/*
 * Holds a license's expiry, wallet key and SKU, and converts it to and from JSON with a freshly
 * built Moshi on each call, which uses the generated ProFeatureJsonAdapter through @JsonClass;
 * fromJson returns null for null input.
 */
package com.avast.android.secure.browser.billing.license

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.util.Date
import org.apache.commons.lang3.StringUtils

@JsonClass(generateAdapter = true)
data class ProFeature(
    val expiration: Long,
    val walletKey: String,
    val walletKeySource: WalletKeySource = WalletKeySource.DEVICE,
    val sku: String?,
    // "buynow" SKUs come without a trial
    val hasTrial: Boolean = !StringUtils.contains(sku, "buynow")
) {

    /**
     * Computed once at construction from the current time in milliseconds, so an instance held
     * past its expiration still reports true.
     */
    val valid: Boolean = expiration > Date().time

    override fun toString(): String {
        return "ProFeature(expiration=$expiration, walletKey=$walletKey, walletKeySource=$walletKeySource, sku=$sku, hasTrial=$hasTrial)"
    }

    fun toJson(): String {
        val moshi = Moshi.Builder().build()
        return moshi.adapter(ProFeature::class.java).toJson(this)
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String?): ProFeature? {
            return if (json != null) {
                val moshi = Moshi.Builder().build()
                moshi.adapter(ProFeature::class.java).fromJson(json)
            } else {
                null
            }
        }
    }
}
